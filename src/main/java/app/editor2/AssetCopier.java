package app.editor2;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class AssetCopier {

    public static final AssetCopier instance;

    /**
     * Copies an asset file to a specified target with the given file name.
     *
     * @param assetManager the AssetManager instance
     * @param assetFileName the name of the asset file
     * @param targetDir the directory to save the copied file
     * @param targetFileName the new name of the file after copying
     * @throws IOException if an I/O error occurs during the copy operation
     */
    public final void copyAsset(
            AssetManager assetManager,
            String assetFileName,
            String targetDir,
            String targetFileName
    ) throws IOException {
        Intrinsics.checkNotNullParameter(assetManager, "assetManager");
        Intrinsics.checkNotNullParameter(assetFileName, "assetFileName");
        Intrinsics.checkNotNullParameter(targetDir, "targetDir");
        Intrinsics.checkNotNullParameter(targetFileName, "targetFileName");

        File targetDirFile = new File(targetDir);

        // Creates missing directories. An existing target file is overwritten, because
        // FileOutputStream truncates it.
        if (!targetDirFile.exists()) {
            targetDirFile.mkdirs();
        }

        File file = new File(targetDirFile, targetFileName);
        InputStream inputStream = assetManager.open(assetFileName);
        Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");

        OutputStream outputStream = new FileOutputStream(file);

        try {
            copyStream(inputStream, outputStream);
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. Neither stream is closed or flushed
        // here, so the caller owns both.
        byte[] buffer = new byte[1024];

        int bytesRead;

        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    static {
        instance = new AssetCopier();
    }
}
