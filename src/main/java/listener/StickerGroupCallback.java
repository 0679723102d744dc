package listener;

/**
 * Implemented by the activity that hosts sticker group pages, to hear their close button.
 */
public interface StickerGroupCallback {
    void onClose();
}
