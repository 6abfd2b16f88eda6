package transformation

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Glide transformation that rounds the corners of the given type with the radius in pixels,
 * without margin. All corners when no type is given.
 */
class RoundedCornersConfig @JvmOverloads constructor(
    radius: Int,
    cornerType: CornerType = CornerType.ALL
) : RoundedCornersTransformation(radius, 0, cornerType)
