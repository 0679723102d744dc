/*
 * Picks where exported videos go: the editor config's save directory when one is set, otherwise a
 * fixed TemplateEditor folder under the shared Movies directory.
 */
package app.media.util;

import android.os.Environment;

import i9.EditorConfig;
import i9.EditorProvider;
import i9.EditorProviders;

import java.io.File;

/**
 * Centralized storage path management for the feature.
 */
public final class StoragePaths {

    public static final StoragePaths INSTANCE = new StoragePaths();

    public static final String templateDir;

    static {
        // Runs once at class initialization and creates the fallback folder if it is missing.
        String baseMovies = Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_MOVIES;
        String rootPath = baseMovies + "/VideoCutter/TemplateEditor";

        templateDir = rootPath;

        // Ensure the directory is ready on class load
        File folder = new File(templateDir);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
    }

    public final String getOutputDir() {
        EditorProvider data = EditorProviders.getProvider();
        EditorConfig config = data != null ? data.getConfig() : null;
        String folder = config != null ? config.getSaveDir() : null;

        // A null provider, config or save directory each fall back to templateDir.
        return folder == null ? templateDir : folder;
    }

    public final String createOutputFilePath() {
        // The file name is the current time in milliseconds, so two calls within the same
        // millisecond return the same path.
        String fileName = System.currentTimeMillis() + ".mp4";
        EditorProvider data = EditorProviders.getProvider();
        EditorConfig config = data != null ? data.getConfig() : null;
        String folder = config != null ? config.getSaveDir() : null;

        String targetDir = folder == null ? templateDir : folder;
        return targetDir + "/" + fileName;
    }
}
