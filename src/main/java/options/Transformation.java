package options;

import com.bumptech.glide.load.Key;
import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming loaded resources before they are displayed (or otherwise used).
 */
public interface Transformation extends Key {

  /**
   * May return the given resource itself. MultiTransformation then leaves that resource
   * unrecycled.
   */
  Resource transform(
      Context context,
      Resource resource,
      int outWidth,
      int outHeight);
}
