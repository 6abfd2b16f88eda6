package options;

import java.security.MessageDigest;

/**
 * Updates a disk cache key with the key bytes and the value of an {@link Option}.
 */
public interface CacheKeyUpdater {
  /**
   * Options calls this once per set option, passing the option key's bytes in Key.CHARSET.
   */
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
