/*
 * Holds up to three classes as one mutable key, so a triple of types can index a hash map.
 * Equality and hashing require first and second to be non-null, while third may be null.
 */
package keys;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class first, Class second, Class third) {
        setClasses(first, second, third);
    }

    /**
     * Lets one instance be refilled and reused, but changing the fields of a key already stored in
     * a hash map moves its hash and it can no longer be found.
     */
    public void setClasses(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (!this.first.equals(multiClassKey.first)) {
            return false;
        }
        if (!this.second.equals(multiClassKey.second)) {
            return false;
        }
        return Util.bothNullOrEqual(this.third, multiClassKey.third);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as (h1 * 31 + h2) * 31 + h3, with a null third adding 0, which
        // matches equals treating a null third as a value of its own.
        int hashCode = ((this.first.hashCode() * 31) + this.second.hashCode()) * 31;
        Class cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
