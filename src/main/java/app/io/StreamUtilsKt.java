/*
 * Copies an input stream to an output stream and returns the byte count, using FileUtils.copy on
 * Android Q and later, otherwise Kotlin's copyTo with an 8192-byte buffer.
 */
package app.io;

import android.os.FileUtils;

import app.util.SdkVersions;
import kotlin.io.ByteStreamsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtilsKt {
    public static final long copyStream(InputStream iis, OutputStream out) throws IOException {
        return SdkVersions.isAndroidQOrLater() ? FileUtils.copy(iis, out) : ByteStreamsKt.copyTo(iis, out, 8192);
    }
}
