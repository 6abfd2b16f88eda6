package n4

/** Something that holds resources until released. */
interface b_2 {
    fun release()
}
