package options;

import android.content.Context;

import com.bumptech.glide.load.engine.b0_2;

/**
 * An interface for transforming loaded resources before they are displayed (or otherwise used).
 */
public interface Transformation extends Key {

  /**
   * May return the given resource itself. MultiTransformation then leaves that resource
   * unrecycled.
   */
  b0_2 transform(
      Context context,
      b0_2 resource,
      int outWidth,
      int outHeight);
}
