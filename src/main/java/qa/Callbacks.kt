package qa

import android.graphics.PointF

/**
 * Short names for listener function types: b_2 takes one value (a touch state, a choice), c_2 a
 * curve channel with its points.
 */
typealias b_2 = (Any?) -> Unit

typealias c_2 = (channel: Int, points: Array<PointF>) -> Unit
