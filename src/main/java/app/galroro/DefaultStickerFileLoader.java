package app.galroro;

import android.content.Context;

import androidx.work.WorkManager;

import app.makeup.MakeupBundleEnqueuer;

import kotlinx.coroutines.flow.Flow;

import sticker.StickerEntity;
import sticker.work.StickerDownloadWorkKt;

/**
 * Fetches sticker and makeup bundles through their download workers. Each flow follows the
 * state of the work that was queued for the file.
 */
public final class DefaultStickerFileLoader implements StickerFileLoader {

    @Override
    public Flow loadStickerBundle(Context context, StickerEntity stickerEntity) {
        return StickerDownloadWorkKt.enqueueStickerDownload(WorkManager.getInstance(context), stickerEntity);
    }

    /**
     * The string is the file name of a makeup combination bundle.
     */
    @Override
    public Flow loadStickerFile(Context context, String str) {
        return MakeupBundleEnqueuer.enqueueBundleDownload(WorkManager.getInstance(context), str);
    }
}
