/*
 * A Key that holds one value per Option. Lookups fall back to each option's default. The
 * disk-cache key is built by letting every stored option's updater write that option's key bytes
 * and value into the digest.
 */
package image.pipeline;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    public final SimpleArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            updateEntry(option, value, messageDigest);
        }
    }

    public static void updateEntry(@NonNull Option option, Object value, @NonNull MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    public Object get(Option key) {
        // containsKey is checked first, so an option set explicitly to null returns null rather
        // than its default.
        return values.containsKey(key) ? values.get(key) : key.getValue();
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Options set(Option key, Object value) {
        // Options are equal when their key strings match, so this replaces any value stored under
        // an equal key. It returns this so calls can be chained.
        values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
