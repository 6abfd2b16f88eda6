package n4

/** Something that holds resources until released. */
interface Releasable {
    fun release()
}
