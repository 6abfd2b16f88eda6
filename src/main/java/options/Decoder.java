package options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 */
public interface Decoder {

  /** @return {@code true} iff resource can be decoded by this decoder. */
  boolean handles(Object source, Options options)
      throws IOException;

  /**
   * Decodes a resource.
   *
   * @param source The source of the data to decode.
   * @param width The target width for the decoded resource.
   * @param height The target height for the decoded resource.
   * @param options The set of configuration options to apply when decoding.
   */
  Resource decode(
      Object source, int width, int height, Options options)
      throws IOException;
}
