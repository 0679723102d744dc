/*
 * A Glide key identified by a string, a timestamp and a version number. Two keys match only when
 * all three match and both are exactly VersionedKey, not a subclass.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class VersionedKey implements Key {
    public final String key;
    public final long timestamp;
    public final int version;

    public VersionedKey(String key, long timestamp, int version) {
        // Null becomes an empty string here, so equals, hashCode and the digest never meet a null
        // key.
        if (key == null)
            key = "";
        this.key = key;
        this.timestamp = timestamp;
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Twelve bytes go in first: eight for the timestamp, then four for the version, followed
        // by the string's bytes.
        messageDigest.update(ByteBuffer.allocate(12).putLong(timestamp).putInt(version).array());
        messageDigest.update(key.getBytes(Key.CHARSET));

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object == null || getClass() != object.getClass()) return false;

        VersionedKey that = (VersionedKey) object;

        if (timestamp != that.timestamp) return false;
        if (version != that.version) return false;
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // The 64-bit timestamp is folded by XOR of its halves. For key "a" (hash 97), timestamp 1
        // and version 2, the result is 97*31+1 = 3008, then 3008*31+2 = 93250.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + version;
        return result;
    }
}
