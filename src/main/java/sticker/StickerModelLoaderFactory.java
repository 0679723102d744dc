/*
 * Returns a new StickerModelLoader bound to the stored context on each call to b, and the
 * multiFactory argument is checked but otherwise unused.
 */
package sticker;

import android.content.Context;

import pi.t_2;

import s3.m_2;
import s3.n_2;
import s3.q_2;

public final class StickerModelLoaderFactory implements n_2 {
    public final Context context;

    public StickerModelLoaderFactory(Context context) {
        t_2.g(context, "context");
        this.context = context;
    }

    @Override
    public m_2 b(q_2 multiFactory) {
        t_2.g(multiFactory, "multiFactory");
        return new StickerModelLoader(context);
    }
}
