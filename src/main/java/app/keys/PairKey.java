/*
 * Combines an int with another Glide Key into one cache key. The disk digest is the wrapped key's
 * bytes followed by the int as four big-endian bytes. Equality and hashing use both parts.
 */
package app.keys;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

public final class PairKey implements Key {
    public final Key key;
    public final int value;

    /**
     * key is not null-checked; equals, hashCode and updateDiskCacheKey dereference it, so a null
     * key throws NullPointerException there.
     */
    public PairKey(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        int i = this.value;
        // ByteBuffer defaults to big-endian. For example, value 1 adds bytes 00 00 00 01 after the
        // wrapped key's bytes.
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.putInt(i);
        messageDigest.update(allocate.array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PairKey)) {
            return false;
        }
        PairKey pairKey = (PairKey) obj;
        // The int is compared first, so keys with different values are rejected without calling
        // the wrapped key's equals.
        return this.value == pairKey.value && this.key.equals(pairKey.key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.value, this.key.hashCode());
    }
}
