package image.pipeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

/**
 * Equality and hash use only the key. The value and updater are ignored, so two options with equal
 * keys but different defaults count as the same map key.
 */
public final class Option {

    public final String key;
    public final Object value;
    public final Updater updater;
    /**
     * Filled lazily by getKeyBytes. It is volatile so that other threads see the array once it is
     * written. Concurrent first calls may each encode the key, and they produce equal arrays.
     */
    public volatile byte[] cachedKeyBytes;

    public Option(@NonNull String key, @Nullable Object value, @NonNull Updater updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (Updater) Preconditions.checkNotNull(updater);
    }

    /**
     * Creates an option with the given key, value and {@link Updater} for updating that value.
     *
     * @param key     Used to identify this option. Options with equal keys are equal.
     * @param value   The default value of the option.
     * @param updater The {@link Updater} specific to the option.
     * @param <T>     The type of the option's value.
     * @return A new option.
     */
    public static <T> Option create(@NonNull String key, @Nullable T value, @NonNull Updater updater) {
        return new Option(key, value, updater);
    }

    public static Updater getDefaultUpdater() {
        return defaultUpdater;
    }

    /**
     * Writes nothing, so an option using this updater adds nothing to a digest whatever its value.
     */
    public static final Updater defaultUpdater = new Updater() {
        @Override
        public void update(@NonNull byte[] keyBytes, Object value, @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    /**
     * Creates an option with the given key, no value and the {@link #getDefaultUpdater default updater}.
     *
     * @param key   Used to identify this option. Options with equal keys are equal.
     * @param <T>   The type of the option's value.
     * @return A new option.
     */
    public static <T> Option createWithoutValue(@NonNull String key) {
        // The default is null, so Options.get returns null unless a value has been set.
        return new Option(key, null, getDefaultUpdater());
    }

    /**
     * Creates an option with the given key, value and the {@link #getDefaultUpdater default updater}.
     *
     * @param key   Used to identify this option. Options with equal keys are equal.
     * @param value The default value of the option.
     * @param <T>   The type of the option's value.
     * @return A new option.
     */
    public static <T> Option createWithValue(@NonNull String key, @Nullable T value) {
        return new Option(key, value, getDefaultUpdater());
    }

    /**
     * Returns the value for the option or null.
     */
    @Nullable
    public Object getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        // The key is final, so the encoded bytes never go stale once cached.
        if (cachedKeyBytes == null) {
            cachedKeyBytes = key.getBytes(Key.CHARSET);
        }
        return cachedKeyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * The value passed in, not this option's default, goes to the updater together with the cached
     * key bytes.
     */
    public void update(Object value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    public interface Updater {

        void update(@NonNull byte[] keyBytes, Object value, @NonNull MessageDigest messageDigest);
    }
}
