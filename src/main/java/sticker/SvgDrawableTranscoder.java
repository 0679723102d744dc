/*
 * Turns the g_2 held by a y_2 into a PictureDrawable built from the Picture its k method returns,
 * wrapped in u3.i_2; the options are checked but unused.
 */
package sticker;

import K3.g_2;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import image.pipeline.i_2;

import o3.y_2;

import pi.t_2;

public final class SvgDrawableTranscoder implements A3.e_2 {
    @Override
    public y_2 a(y_2 toTranscode, i_2 options) {
        t_2.g(toTranscode, "toTranscode");
        t_2.g(options, "options");
        Object object = toTranscode.get();
        t_2.f(object, "get(...)");
        Picture picture = ((g_2) object).k();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new u3.i_2(pictureDrawable);
    }
}
