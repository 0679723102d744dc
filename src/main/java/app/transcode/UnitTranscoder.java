/*
 * Identity transcoder whose shared INSTANCE TranscoderRegistry returns when the source class
 * already fits the target; transcode returns its input.
 */
package app.transcode;

import image.pipeline.Options;

import engine.Resource;

public class UnitTranscoder implements ResourceTranscoder {

    public static final UnitTranscoder INSTANCE = new UnitTranscoder();

    /** Returns the identity transcoder. */
    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return toTranscode;
    }
}
