/*
 * Turns any object into a Glide cache key. Equality and hashing delegate to the wrapped object,
 * while the disk-cache digest is fed the bytes of its toString. Memory and disk identity can
 * therefore differ. Two equal objects with different string forms get different disk keys, and
 * unequal objects with the same string form share one disk key.
 */
package app.keys;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Null is rejected so equals, hashCode, toString and updateDiskCacheKey can dereference object.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Key.CHARSET fixes the encoding, so the digest does not depend on the platform default.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another ObjectKey can match; a bare object equal to the wrapped one does not.
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
