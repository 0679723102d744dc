package resource;

import I3.k_2;

import o3.y_2;

public class ByteArrayResource implements y_2 {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = k_2.d(bytes);
    }

    @Override
    public int a() {
        return bytes.length;
    }

    @Override
    public Class b() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, so every caller shares it; recycle leaves it untouched.
        return bytes;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
