package androidx.room

/**
 * Reused span positions of one text: a_3 spans are held, b holds the spans and c, d, e their
 * start, end and flags. The arrays only grow.
 */
class y_2 {
    @JvmField
    var a_3: Int = 0

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null
}
