package androidx.room

/**
 * Reused span positions of one text: count spans are held, spans holds the spans and starts, ends
 * and flags their start, end and flags. The arrays only grow.
 */
class EmojiSpanCache {
    @JvmField
    var count: Int = 0

    @JvmField
    var spans: Any? = null

    @JvmField
    var starts: Any? = null

    @JvmField
    var ends: Any? = null

    @JvmField
    var flags: Any? = null
}
