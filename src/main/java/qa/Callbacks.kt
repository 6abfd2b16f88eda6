package qa

import android.graphics.PointF

/**
 * Short names for listener function types: a_2 takes nothing, b_2 one value (a touch state, a
 * choice), c_2 a curve channel with its points.
 */
typealias b_2 = (Any?) -> Unit

typealias c_2 = (channel: Int, points: Array<PointF>) -> Unit

/** A listener with nothing to pass. */
typealias a_2 = () -> Unit
