/*
 * Gives the media pipeline a new GlEffect for each request, always bound to the one callback given
 * at construction; the HDR flag is ignored.
 */
package video.effect;

import A0.T_2;

import H0.x0_2;

import android.content.Context;

import androidx.media3.effect.GlShaderProgram;

import pi.t_2;

public final class EffectFactory implements x0_2 {
    public final EffectCallback callback;

    public EffectFactory(EffectCallback callback) {
        t_2.g(callback, "callback");
        this.callback = callback;
    }

    @Override
    public GlShaderProgram a(Context context, boolean useHdr) throws T_2 {
        t_2.g(context, "context");
        return new GlEffect(context, this.callback);
    }
}
