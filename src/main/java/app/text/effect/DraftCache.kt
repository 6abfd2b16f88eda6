package app.text.effect

/** Text drafts kept while an export runs; a new engine or export starts from an empty list. */
object DraftCache {
    @JvmField
    var drafts = ArrayList<Any?>()

    /** The draft being edited, if any. */
    @JvmField
    var current: Any? = null
}
