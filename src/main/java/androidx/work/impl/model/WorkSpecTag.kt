/*
 * Pairs a tag string with the id of the work spec it belongs to.
 */
package androidx.work.impl.model

class WorkSpecTag(@JvmField val tag: String, @JvmField val workSpecId: String)
