/*
 * A shared Glide key that writes nothing into the disk-cache digest, so it leaves a combined key
 * unchanged; callers use the single instance.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature instance = new EmptySignature();

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
