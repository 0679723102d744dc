/*
 * Gives the media pipeline a new GlEffect for each request, always bound to the one callback given
 * at construction; the HDR flag is ignored.
 */
package video.effect;

import androidx.media3.common.VideoFrameProcessingException;

import android.content.Context;

import androidx.media3.effect.GlShaderProgram;

import kotlin.jvm.internal.Intrinsics;

public final class EffectFactory implements androidx.media3.effect.GlEffect {
    public final EffectCallback callback;

    public EffectFactory(EffectCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public GlShaderProgram toGlShaderProgram(Context context, boolean useHdr) throws VideoFrameProcessingException {
        Intrinsics.checkNotNullParameter(context, "context");
        return new GlEffect(context, this.callback);
    }
}
