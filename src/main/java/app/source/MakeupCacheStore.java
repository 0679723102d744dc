package app.source;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.galroro.SuspendDataLoader;

import kotlin.coroutines.Continuation;

/**
 * The makeup bundles already downloaded to the app's files (makeup/comb, where
 * MakeupBundleDownloadWorker writes them): load gives their file names in name order. It reads the
 * folder without suspending, so callers run it off the main thread.
 */
public final class MakeupCacheStore implements SuspendDataLoader {
    public static final String BUNDLE_DIR = "makeup/comb";

    public final Context context;

    public MakeupCacheStore(Context context) {
        this.context = context;
    }

    @Override
    public Object load(Continuation continuation) {
        File[] files = new File(context.getFilesDir(), BUNDLE_DIR).listFiles(File::isFile);
        List<String> names = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        names.sort(null);
        return names;
    }
}
