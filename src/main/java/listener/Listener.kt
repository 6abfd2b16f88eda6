package listener

/** Source of the empty list a caller fills. */
interface Listener {
    fun createList(): Any
}
