/*
 * Decodes a ParcelFileDescriptor into a bitmap resource by handing it to a wrapped BitmapDecoder,
 * after a size gate that depends on the device maker. handles and decode cast the untyped source
 * to ParcelFileDescriptor, so any other source type throws ClassCastException. They then forward
 * to canDecodeFile and decodeFile.
 */
package app.decode;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import image.pipeline.Options;
import image.pipeline.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes a bitmap resource from a {@link ParcelFileDescriptor}.
 */
public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder {
    public final BitmapDecoder decoder;

    public ParcelFileDescriptorBitmapDecoder(BitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(Object source, Options options) {
        return canDecodeFile((ParcelFileDescriptor) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        return decodeFile((ParcelFileDescriptor) source, width, height, options);
    }

    public Resource decodeFile(ParcelFileDescriptor source, int width, int height, Options options) throws IOException {
        return decoder.decode(source, width, height, options);
    }

    public boolean canDecodeFile(ParcelFileDescriptor source, Options options) {
        // Accepted only if the size gate returns true and the wrapped decoder also accepts the
        // descriptor.
        return isUnsupportedLargeFile(source) && decoder.handles(source);
    }

    // On HUAWEI and HONOR devices, files larger than 512 MiB are not decoded.
    public final boolean isUnsupportedLargeFile(ParcelFileDescriptor source) {
        boolean s = true;
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            // The limit is 536,870,912 bytes. A 600 MiB file on such a device gives false, so
            // handles rejects it. On any other manufacturer the gate stays true.
            s = source.getStatSize() <= (1024L * 1024L * 512L);
        }
        return s;
    }
}
