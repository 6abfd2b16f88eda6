package app.adapter.listener

/**
 * Short names of the adapter listeners, the same interfaces as e4's.
 */
typealias a_2 = e4.a_2

typealias b_2 = e4.c_2

typealias d_2 = e4.d_2

typealias f_2 = e4.f_2
