package helper;

/**
 * Lets a sticker group page ask the sticker show screen that hosts it to refresh, after a group
 * was downloaded or chosen. The screen registers itself while it is started.
 */
public final class StickerShowHelper {
    private static Runnable listener;

    private StickerShowHelper() {
    }

    public static void setListener(Runnable showListener) {
        listener = showListener;
    }

    /** Removes the listener if it is still the given one. */
    public static void clearListener(Runnable showListener) {
        if (listener == showListener) {
            listener = null;
        }
    }

    /** Refreshes the registered sticker show; does nothing while none is shown. */
    public static void update() {
        Runnable current = listener;
        if (current != null) {
            current.run();
        }
    }
}
