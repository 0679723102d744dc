package app.sticker3;

/**
 * Told by StickerSyncTask when the built-in sticker sync has finished, successful or not.
 */
public interface StickerSyncCallback {
    /** Starts the download of the remote sticker group config. */
    void downloadStickerConfig();
}
