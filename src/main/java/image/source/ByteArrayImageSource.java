/*
 * Serves image bytes held in memory: each openSource copies the whole array into a fresh okio
 * Buffer, and equality and hashing compare array contents.
 */
package image.source;

import okio.Buffer;
import okio.Source;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayImageSource implements ImageSource {
    public final byte[] byteArray;
    public final String key;

    public ByteArrayImageSource(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        this.byteArray = byteArray;
        this.key = byteArray.toString();
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Source openSource() {
        // A new Buffer per call means every opened source starts at byte zero, and reading one
        // does not drain the array or other sources.
        return new Buffer().write(this.byteArray);
    }

    @Override
    public String toString() {
        // Concatenating the array prints its type-and-hash form, not its bytes.
        return "ByteArrayImageSource('" + this.byteArray + "')";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.byteArray);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteArrayImageSource.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.byteArray, ((ByteArrayImageSource) obj).byteArray);
    }
}
