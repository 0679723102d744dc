/*
 * Combines the app-version signature with the night-mode bits of the current configuration, so
 * images cached in light and dark mode get different keys. The digest takes the wrapped key's
 * bytes first and then the four-byte mode value.
 */
package app.cache.key;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key key;

    public UiModeSignature(int uiMode, Key key) {
        this.uiMode = uiMode;
        this.key = key;
    }

    public static Key create(Context context) {
        Key key = SignatureHelper.getSignature(context);
        int uiMode =
                context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian, so 0x20 becomes the bytes 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature) o;
            return uiMode == that.uiMode && key.equals(that.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, uiMode);
    }
}
