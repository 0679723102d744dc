/*
 * Wraps a byte array as a Glide Resource whose size is the array length, returning the stored
 * array from get and doing nothing on recycle.
 */
package resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
