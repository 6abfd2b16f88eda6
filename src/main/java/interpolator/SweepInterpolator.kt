package interpolator

/** The sweep light's pass across the banner: slow at both ends, fastest in the middle. */
typealias SweepInterpolator = android.view.animation.AccelerateDecelerateInterpolator
