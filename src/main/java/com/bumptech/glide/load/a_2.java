/*
 * Runs a list of ImageHeaderParser instances over one image source and stops at the first parser
 * that gives a real answer. It answers two questions: orientation, where b, c and a all go through
 * d, and image type, where f, g and e all go through h. Each public entry point wraps its source
 * in a g_2 or h_2 callback that calls one parser and then puts the source back, so the next parser
 * in the list reads the same bytes. The sources are an InputStream, a ByteBuffer and a
 * ParcelFileDescriptorRewinder. A null stream or buffer returns -1 or UNKNOWN before any parser
 * runs.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public abstract class a_2 {

    /**
     * Returns the first orientation other than -1 that a parser reports. It returns -1 when is is
     * null, when the list is empty, or when every parser returns -1. Each parser starts reading
     * where the stream stood when this method was called.
     */
    public static int b(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream toRestore = is;
        // mark/reset is used below, so a stream without mark support is wrapped in RecyclableBufferedInputStream first.
        if (!toRestore.markSupported()) {
            toRestore = new RecyclableBufferedInputStream(toRestore, byteArrayPool);
        }
        final InputStream toRestore2 = toRestore;
        // The mark is set once, before the first parser runs. The reset in the callback's finally
        // block goes back to it after every parser, even one that throws, so each parser starts at
        // the same byte. 5242880 is the read limit given to mark, so a parser that reads past that
        // many bytes may leave reset unable to return.
        toRestore2.mark(5242880);
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(toRestore2, byteArrayPool);
                } finally {
                    toRestore2.reset();
                }
            }
        });
    }

    /**
     * Does the same search over a ByteBuffer. The buffer is rewound in a finally block after each
     * parser, which lets the next parser read from the start again.
     */
    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(byteBuffer, byteArrayPool);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Reads orientation from a file descriptor. For each parser the rewinder is rewound, and its
     * descriptor is wrapped in a new FileInputStream and a pooled RecyclableBufferedInputStream.
     * Afterwards the buffer goes back to the pool and the descriptor is rewound again, on success
     * and on failure alike, so the next parser and the caller both find it at the start.
     */
    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                int orientation;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(bufferedStream, byteArrayPool);
                } catch (Throwable th) {
                    // bufferedStream is still null if rewindAndGet or a constructor threw, and
                    // then there is nothing to release.
                    if (bufferedStream != null) {
                        bufferedStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                bufferedStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Shared loop for the orientation searches. It asks the parsers in list order and returns the
     * first result that is not -1, so earlier parsers take priority. Because -1 means no answer,
     * no parser can report -1 as a real orientation. An IOException from a callback ends the loop
     * and reaches the caller.
     */
    public static int d(List<ImageHeaderParser> parsers, g_2 intParserCallback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = intParserCallback.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * One attempt with one parser against a source the enclosing method captured. Each
     * implementation here leaves that source rewound so the next call can read it.
     */
    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of b, with the same mark and reset around each parser. getType takes no
     * ArrayPool, so here the pool only backs the wrapping buffer. Returns UNKNOWN for a null
     * stream.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream toRestore = is;
        if (!toRestore.markSupported()) {
            toRestore = new RecyclableBufferedInputStream(toRestore, byteArrayPool);
        }
        final InputStream toRestore2 = toRestore;
        toRestore2.mark(5242880);
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(toRestore2);
                } finally {
                    toRestore2.reset();
                }
            }
        });
    }

    /**
     * Type counterpart of c. It returns UNKNOWN for a null buffer and rewinds the buffer after
     * each parser.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(byteBuffer);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Type counterpart of a, with the same open, parse, release and double rewind for each parser.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                ImageHeaderParser.ImageType imageType;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    imageType = parser.getType(bufferedStream);
                } catch (Throwable th) {
                    if (bufferedStream != null) {
                        bufferedStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                bufferedStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                return imageType;
            }
        });
    }

    /**
     * Same first-answer-wins loop as d, with UNKNOWN taking the place of -1. A parser that returns
     * UNKNOWN passes the turn to the next one. UNKNOWN comes back only if the list is empty or
     * every parser returns it.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageTypeParse = callback.a(parsers.get(i));
            if (imageTypeParse != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageTypeParse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
