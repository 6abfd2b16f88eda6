package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/**
 * The start/stop tokens of running work: [a] takes the token of an id out, [b] tells whether one
 * is held, [c] returns the held token or makes one, [remove] takes out every token of a spec.
 */
interface StartStopTokenStore {
    fun a(id: WorkGenerationalId?): StartStopToken?

    fun b(id: WorkGenerationalId?): Boolean

    fun c(id: WorkGenerationalId): StartStopToken?

    fun remove(workSpecId: String): List<*>?
}
