package image.pipeline;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding data into a resource.
 */
public interface ResourceDecoder {

    /**
     * Tells whether the given data can be decoded with the given options.
     *
     * @param source    The data to be decoded.
     * @param options   The options to use when decoding the data.
     */
    boolean handles(Object source, Options options) throws IOException;

    /**
     * Decodes the given data into a resource of the requested size.
     *
     * @param source    The data to be decoded.
     * @param width     The requested width.
     * @param height    The requested height.
     * @param options   The options to use when decoding the data.
     */
    Resource decode(Object source, int width, int height, Options options) throws IOException;

}
