/*
 * Wraps any non-null object as a Glide key. The digest gets the bytes of the object's toString,
 * while equality and hash delegate to the object's own equals and hashCode, so those methods and
 * toString decide matching in memory and on disk separately.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectSignature implements Key {
    public final Object object;

    public ObjectSignature(Object object) {
        // Null is rejected here, which lets the other methods dereference object without checks.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectSignature)) {
            return false;
        }
        ObjectSignature other = (ObjectSignature) o;
        return object.equals(other.object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
