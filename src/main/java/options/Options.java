/*
 * Maps Option keys to values, and falls back to an option's default when no value is set. The
 * entries feed Glide's disk cache key, each through its option's own updater.
 */
package options;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

/** A mapping from {@link Option} to value. */
public final class Options implements Key {

  public final com.bumptech.glide.util.CachedHashCodeArrayMap values = new com.bumptech.glide.util.CachedHashCodeArrayMap();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Iterates the entries in the map's own order by index; each option's updater decides what
    // goes into the digest.
    for (int i = 0; i < values.size(); i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater keyUpdater =
          key.cacheKeyUpdater;
      // The key's bytes are encoded once and cached on the Option, so later Options instances
      // sharing that Option reuse them.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      keyUpdater.update(key.keyBytes, value, messageDigest);
    }
  }

  public final Object getValue(Option option) {
    // containsKey is checked first, so an explicitly stored null is returned as null instead of
    // the option's default.
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("Options{");
    sb.append("values=").append(values);
    sb.append('}');
    return sb.toString();
  }
}
