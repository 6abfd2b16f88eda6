package io.reactivex.internal.operators.single

/**
 * The list a grouping stage emits: a copy of the items it gathered (kind 1, the flattened result).
 */
class b_2(items: Collection<Any?>, @JvmField val kind: Int) : ArrayList<Any?>(items)
