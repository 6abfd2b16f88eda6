/*
 * Chains transformations so each one's output feeds the next, and returns the last result. The
 * disk cache key and equality both follow the same ordered list.
 */
package options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/** A {@link Transformation} that applies multiple Transformation in order. */
public final class MultiTransformation implements Transformation {

  public final List transformations;

  public MultiTransformation(Transformation... transformation) {
    // An empty argument list is rejected, so transform() always runs at least one step.
    if (transformation.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList gives a fixed-size list backed by the argument array.
    transformations = Arrays.asList(transformation);
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Every transformation writes to the digest in list order, so reordering them changes the
    // cache key.
    for (Object transformation : transformations) {
      ((Transformation) transformation).updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public final Resource transform(
      Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;

    for (Object transformation : transformations) {
      Resource transformed =
          ((Transformation) transformation).transform(context, previous, outWidth, outHeight);
      // Intermediate results are recycled once replaced. For A then B on input R: A gives R1, then
      // B gives R2 and R1 is recycled. R itself is never recycled, and a step that returns its
      // input is not recycled.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public final boolean equals(Object o) {
    // Two chains are equal only with the same transformations in the same order.
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return transformations.hashCode();
  }
}
