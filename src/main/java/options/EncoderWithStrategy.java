package options;

import com.bumptech.glide.load.EncodeStrategy;

/** An {@link Encoder} that encodes data using a particular {@link com.bumptech.glide.load.EncodeStrategy}. */
public interface EncoderWithStrategy extends Encoder {

  /**
   * Returns the encode strategy for the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
