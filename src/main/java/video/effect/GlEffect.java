/*
 * Implements a one-texture GL shader stage. For each input frame it may pass the texture through a
 * frame processor (an f_2 configuration run by the shared c_2 context) when the callback enables
 * effects, then draws the chosen texture with a copy shader into a texture from OutputTexturePool
 * and hands that texture downstream. Listeners start as no-op or error-ignoring defaults until the
 * pipeline replaces them, and failures while drawing are posted to the error executor. The pool
 * drives flow control: setInputListener, releaseOutputFrame and flush each signal readiness once
 * for every slot they free or find free.
 */
package video.effect;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.GlTextureInfo;

import androidx.media3.common.util.Size;
import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.GlUtil;

import com.google.common.util.concurrent.MoreExecutors;

import android.content.Context;
import android.opengl.GLES20;

import androidx.media3.effect.GlShaderProgram;

import texture.OutputTexturePool;

import java.io.IOException;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import qa.f_2;
import qa.g_2;

import app.vision.m_2;

import sa.c_2;

public final class GlEffect implements GlShaderProgram {
    public static final Defaults DEFAULTS = new Defaults(null);
    public final OutputTexturePool renderer;
    public final EffectCallback callback;
    /**
     * Built in the constructor; queueInputFrame still checks it for null and skips drawing if it
     * is absent.
     */
    public GlProgram shaderProgram;
    public Executor executor;
    public GlShaderProgram.ErrorListener errorListener;
    public GlShaderProgram.InputListener inputListener;
    public GlShaderProgram.OutputListener outputListener;
    public int inputWidth;
    public int inputHeight;
    public f_2 frameProcessor;
    public final c_2 sharedContext;

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    public GlEffect(Context context, EffectCallback callback) throws VideoFrameProcessingException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.renderer = new OutputTexturePool(false, 1);
        this.inputListener = new NoOpInputListener();
        this.outputListener = new NoOpOutputListener();
        GlShaderProgram.ErrorListener ignoringListener = new GlShaderProgram.ErrorListener() {
            @Override
            public final void onError(VideoFrameProcessingException exception) {
                GlEffect.ignoreError(exception);
            }
        };
        // Until setErrorListener is called, errors are passed to ignoreError and dropped.
        this.errorListener = ignoringListener;
        Executor directExecutor = MoreExecutors.directExecutor();
        Intrinsics.checkNotNullExpressionValue(directExecutor, "directExecutor(...)");
        this.executor = directExecutor;
        // -1 never matches a real texture size, so the first queued frame always rebuilds the
        // processor configuration.
        this.inputWidth = -1;
        this.inputHeight = -1;
        this.sharedContext = c_2.h.a();
        // A placeholder built with the -1 sizes; it is replaced on the first queued frame.
        this.frameProcessor = new f_2(this.inputWidth, this.inputHeight);
        try {
            // Shader loading failures of either kind are wrapped in VideoFrameProcessingException, so the constructor throws
            // only that one checked type.
            this.shaderProgram = new GlProgram(context, "shaders/vertex_shader_transformation_es2.glsl", "shaders/fragment_shader_copy_es2.glsl");
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        } catch (IOException e2) {
            throw new VideoFrameProcessingException(e2);
        }
        GlProgram program = this.shaderProgram;
        Intrinsics.checkNotNull(program);
        program.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(), 4);
        // Both the vertex and texture transformation matrices are set to identity, so the copy
        // shader samples and places the texture unchanged.
        float[] identityMatrix = GlUtil.create4x4IdentityMatrix();
        Intrinsics.checkNotNullExpressionValue(identityMatrix, "create4x4IdentityMatrix(...)");
        GlProgram program2 = this.shaderProgram;
        Intrinsics.checkNotNull(program2);
        program2.setFloatsUniform("uTransformationMatrix", identityMatrix);
        GlProgram program3 = this.shaderProgram;
        Intrinsics.checkNotNull(program3);
        program3.setFloatsUniform("uTexTransformationMatrix", identityMatrix);
    }

    public static final void ignoreError(VideoFrameProcessingException it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    public static final void notifyError(GlEffect effect, GlUtil.GlException e) {
        effect.errorListener.onError(new VideoFrameProcessingException(e));
    }

    @Override
    public void queueInputFrame(GlObjectsProvider glObjectsProvider, GlTextureInfo inputTexture, long presentationTimeUs) {
        Intrinsics.checkNotNullParameter(glObjectsProvider, "glObjectsProvider");
        Intrinsics.checkNotNullParameter(inputTexture, "inputTexture");
        try {
            // Reconfigures only when the size changes or the pool is not configured. For example,
            // 1920x1080 frames followed by a 1280x720 frame trigger exactly one rebuild, at the
            // first 1280x720 frame.
            if (this.inputWidth != inputTexture.width || this.inputHeight != inputTexture.height || !this.renderer.isConfigured()) {
                this.inputWidth = inputTexture.width;
                this.inputHeight = inputTexture.height;
                Size output = new Size(inputTexture.width, inputTexture.height);
                this.renderer.ensureConfigured(glObjectsProvider, output.getWidth(), output.getHeight());
                f_2 inputData = new f_2(this.inputWidth, this.inputHeight);
                f_2.b_2 renderConfig = inputData.d();
                // Sets a fixed input type and camera facing, zero rotation for two settings, and a
                // zero rotation with a vertical flip for a third.
                renderConfig.m(ra.e_2.EXTERNAL_INPUT_TYPE_IMAGE);
                renderConfig.k(ra.a_2.CAMERA_BACK);
                m_2 rotation = m_2.CCROT0;
                renderConfig.n(rotation);
                renderConfig.p(rotation);
                renderConfig.r(m_2.CCROT0_FLIPVERTICAL);
                this.frameProcessor = inputData;
            }
            // Use the processed texture when effects are on and rendering produced one
            int textureId = inputTexture.texId;
            if (this.callback.isEffectEnabled()) {
                this.frameProcessor.i(new f_2.c_2(ra.k_2.FU_ADM_FLAG_COMMON_TEXTURE, inputTexture.texId));
                g_2 outputData = this.sharedContext.o(this.frameProcessor);
                // When the processor returns no image, textureId keeps the raw input texture.
                if (outputData.a() != null) {
                    g_2.b_2 outputImage = outputData.a();
                    Intrinsics.checkNotNull(outputImage);
                    textureId = outputImage.b();
                }
            }
            GlTextureInfo outputTexture = this.renderer.useTexture();
            GlUtil.focusFramebufferUsingCurrentContext(outputTexture.fboId, outputTexture.width, outputTexture.height);
            GlUtil.clearFocusedBuffers();
            GlProgram program = this.shaderProgram;
            if (program != null) {
                program.use();
                program.setSamplerTexIdUniform("uTexSampler", textureId, 0);
                program.bindAttributesAndUniforms();
                // Mode 5 is GL_TRIANGLE_STRIP, so the four vertices are drawn as a triangle strip.
                GLES20.glDrawArrays(5, 0, 4);
            }
            GlUtil.checkGlError();
            // Both listeners are notified even when shaderProgram is null and nothing was drawn.
            this.inputListener.onInputFrameProcessed(inputTexture);
            this.outputListener.onOutputFrameAvailable(outputTexture, presentationTimeUs);
        } catch (GlUtil.GlException e) {
            // The GL error is posted to the executor rather than thrown; neither listener hears
            // about this frame.
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    GlEffect.notifyError(GlEffect.this, e);
                }
            });
        }
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        try {
            // If deleting textures fails, the exception leaves before sharedContext.n() runs.
            this.renderer.deleteAllTextures();
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
        this.sharedContext.n();
    }

    @Override
    public void releaseOutputFrame(GlTextureInfo outputTexture) {
        Intrinsics.checkNotNullParameter(outputTexture, "outputTexture");
        // A texture the pool is not using is ignored, so releasing the same texture twice signals
        // readiness only once.
        if (!this.renderer.isUsingTexture(outputTexture)) {
            return;
        }
        this.renderer.freeTexture(outputTexture);
        this.inputListener.onReadyToAcceptInputFrame();
    }

    @Override
    public void flush() {
        this.renderer.freeAllTextures();
        this.inputListener.onFlush();
        // After freeAllTextures every slot is free, so readiness is signalled once per slot of
        // capacity.
        int capacity = this.renderer.capacity();
        for (int i = 0; i < capacity; i++) {
            this.inputListener.onReadyToAcceptInputFrame();
        }
    }

    @Override
    public void signalEndOfCurrentInputStream() {
        this.outputListener.onCurrentOutputStreamEnded();
    }

    @Override
    public void setErrorListener(Executor executor, GlShaderProgram.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        this.executor = executor;
        this.errorListener = errorListener;
    }

    @Override
    public void setOutputListener(GlShaderProgram.OutputListener outputListener) {
        Intrinsics.checkNotNullParameter(outputListener, "outputListener");
        this.outputListener = outputListener;
    }

    @Override
    public void setInputListener(GlShaderProgram.InputListener inputListener) {
        Intrinsics.checkNotNullParameter(inputListener, "inputListener");
        this.inputListener = inputListener;
        // A newly attached listener is told at once about every texture that is already free.
        int freeCount = this.renderer.freeTextureCount();
        for (int i = 0; i < freeCount; i++) {
            inputListener.onReadyToAcceptInputFrame();
        }
    }

    public static final class NoOpInputListener implements GlShaderProgram.InputListener {
        public NoOpInputListener() {
        }
    }

    public static final class NoOpOutputListener implements GlShaderProgram.OutputListener {
        public NoOpOutputListener() {
        }
    }
}
