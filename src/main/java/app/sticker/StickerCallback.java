package app.sticker;

import app.bratanix.model.BrataNix;

/**
 * Receives a BrataNix, not a StickerAction.
 */
public interface StickerCallback {
    void onStickerAction(BrataNix brataNix);
}
