package l4

/** A cache of values by string key. */
interface a_2 {
    fun get(s: String?): k4.h_2?

    fun b(s: String?, value: k4.h_2?)
}
