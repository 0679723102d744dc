/*
 * Downloads a URL into a temporary file in the cache directory, optionally checks its MD5 against
 * an expected hex string, and only then renames it into the target directory. downloadFile drives
 * the flow and calls computeMd5 through the shared singleton. Both methods close their streams
 * with CloseableKt.closeFinally, so a failure while closing is added to an earlier exception
 * rather than replacing it. IOExceptions from the request or the disk are logged and become a
 * false result.
 */
package app.editor2;

import kotlin.text.StringsKt;

import android.content.Context;

import app.io.StreamUtilsKt;

import app.util.AppLog;

import com.fenvaro.editor.simple.data.task.CoService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.io.CloseableKt;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadHelper {

    public static final DownloadHelper instance;

    public final boolean downloadFile(
            Context context,
            CoService coService,
            String downloadUrl,
            String targetFileName,
            String finalDir,
            String checksum
    ) {
        boolean isSuccess;

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coService, "service");
        Intrinsics.checkNotNullParameter(downloadUrl, "url");
        Intrinsics.checkNotNullParameter(targetFileName, "fileName");
        Intrinsics.checkNotNullParameter(finalDir, "finalDir");

        try {
            // execute() runs the request synchronously and blocks the calling thread until the
            // response arrives.
            ResponseBody responseBody = (ResponseBody) coService
                    .download(downloadUrl)
                    .execute()
                    .body();

            // A null body returns false before any file is created.
            if (responseBody == null) {
                return false;
            }

            InputStream inputStream = responseBody.byteStream();
            Throwable inputFailure = null;

            try {
                // createTempFile requires a prefix of at least three characters; a shorter
                // targetFileName throws IllegalArgumentException, which this method does not
                // catch.
                File tempFile = File.createTempFile(targetFileName, null, context.getCacheDir());

                FileOutputStream outputStream = new FileOutputStream(tempFile);
                Throwable outputFailure = null;

                try {
                    long copiedBytes = StreamUtilsKt.copyStream(inputStream, outputStream);
                    // An empty body, with zero bytes copied, counts as a failure and leads to the
                    // else branch below.
                    isSuccess = copiedBytes > 0;
                } catch (Throwable uncaughtException) {
                    outputFailure = uncaughtException;
                    throw uncaughtException;
                } finally {
                    CloseableKt.closeFinally(outputStream, outputFailure);
                }

                // computeMd5 yields lowercase 32-digit hex, so checksum must use that form. A null
                // checksum skips verification, and a null digest never matches a non-null
                // checksum.
                if (isSuccess && (checksum == null || Intrinsics.areEqual(checksum, instance.computeMd5(tempFile)))) {
                    File dir = new File(finalDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    tempFile.renameTo(new File(finalDir, targetFileName));
                } else {
                    // After a failed copy or a checksum mismatch, the temp file is only scheduled
                    // for removal at JVM exit, and the result is forced to false.
                    tempFile.deleteOnExit();

                    isSuccess = false;
                }
            } catch (Throwable uncaughtException) {
                inputFailure = uncaughtException;
                throw uncaughtException;
            } finally {
                CloseableKt.closeFinally(inputStream, inputFailure);
            }
        } catch (IOException ioException) {
            // Only IOException is handled here; any other exception propagates to the caller.
            AppLog.logError("DownloadFileHelper", "Exception download failed ", ioException);

            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Returns null when MD5 is unavailable or the file cannot be opened. A read error after the
     * file is opened propagates as IOException.
     */
    public final String computeMd5(File file) throws IOException {
        MessageDigest md5;

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            AppLog.logError("DownloadFileHelper", "Exception while getting Digest", noSuchAlgorithmException);

            return null;
        }

        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            Throwable readFailure = null;

            try {
                byte[] bytesIn = new byte[1024];

                do {
                    int read = fileInputStream.read(bytesIn);
                    // read returns -1 at end of file; with a non-empty buffer it does not return
                    // 0.
                    if (read <= 0) {
                        break;
                    }

                    md5.update(bytesIn, 0, read);
                } while(true);

                // BigInteger with signum 1 treats the 16 digest bytes as a positive number, and
                // toString(16) drops leading zeros. For example, a digest whose first byte is 0x00
                // prints 30 hex digits, which %32s pads with two spaces.
                Object[] computedMd5 = new Object[] { (new BigInteger(1, md5.digest())).toString(16) };
                String str = String.format("%32s", Arrays.copyOf(computedMd5, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                // Pad the hex digest to 32 characters with leading zeros
                String finalHash = StringsKt.replace(str, ' ', '0', false);

                return finalHash;
            } catch (Throwable uncaughtException) {
                readFailure = uncaughtException;
                throw uncaughtException;
            } finally {
                CloseableKt.closeFinally(fileInputStream, readFailure);
            }
        } catch (FileNotFoundException fileNotFoundException) {
            AppLog.logError("DownloadFileHelper", "Exception while getting FileInputStream", fileNotFoundException);
        }

        return null;
    }

    static {
        instance = new DownloadHelper();
    }
}
