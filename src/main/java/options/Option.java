package options;

import android.text.TextUtils;

/**
 * A class for storing a single configuration option in {@link Options}.
 */
public final class Option {
  public static final androidx.work.impl.model.MultiModeHelper EMPTY_UPDATER = new androidx.work.impl.model.MultiModeHelper(21);

  public final String key;

  public final Object value;

  public final CacheKeyUpdater cacheKeyUpdater;

  /**
   * Options.updateDiskCacheKey fills this on first use. It is volatile so other threads see the
   * cached bytes.
   */
  public volatile byte[] keyBytes;

  public Option(
      String key, Object value,
      CacheKeyUpdater cacheKeyUpdater) {
    // Rejects a null or empty key. The value and the updater are not checked.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.cacheKeyUpdater = cacheKeyUpdater;
  }

  /**
   * Returns a new {@link Option} for the given name with the given default value.
   *
   * @param nullable The default value to return in the absence of a specific value.
   * @param name The name of the option to use when updating disk cache keys.
   */
  public static Option of(Object nullable, String name) {
    return new Option(name, nullable, EMPTY_UPDATER);
  }

  @Override
  public final boolean equals(Object o) {
    // Equality and hash use only the key. Two options with the same key but different defaults
    // count as the same map entry.
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("Option{");
    sb.append("key='").append(key).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
