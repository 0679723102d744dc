package app.transcode;

import image.pipeline.Options;

import engine.Resource;

/**
 * Interface for transcoding a resource from one type to another.
 * <p>
 *     The transcoded resource may just be a simple wrapper around the
 *     original resource, or it may be an entirely new object.
 * </p>
 */
public interface ResourceTranscoder {

    /**
     * return a new transcoded resource
     * If no changes are needed then simply return the original passed in.
     *
     * @param resource to be transcoded
     * @param options for configuring transcoder
     * @return the new transcoded resource; this may be a wrapper around the original resource.
     */
    Resource transcode(Resource resource, Options options);
}
