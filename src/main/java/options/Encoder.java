package options;

import java.io.File;

/** Writes a resource to disk. */
public interface Encoder {
  /**
   * Encodes the given data to the given file.
   *
   * @param data The data to encode.
   * @param file The file to write the data to.
   * @param options The set of configuration options to apply when encoding.
   * @return {@code true} if the data was successfully encoded, false otherwise.
   */
  boolean encode(Object data, File file, Options options);
}
