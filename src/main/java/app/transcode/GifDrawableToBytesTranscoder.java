/*
 * Turns a GifDrawable resource into a ByteArrayResource holding what ByteBuffers.toBytes returns
 * for the drawable's buffer; the source resource is not recycled.
 */
package app.transcode;

import gif.GifDrawable;

import image.pipeline.Options;

import engine.Resource;

import resource.ByteArrayResource;

import util.ByteBuffers;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        GifDrawable gifData = (GifDrawable) resource.get();
        return new ByteArrayResource(ByteBuffers.toBytes(gifData.getBuffer()));
    }
}
