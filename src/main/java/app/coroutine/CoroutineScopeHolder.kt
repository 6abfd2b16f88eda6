/*
 * Exposes a coroutine context as a CoroutineScope whose close() cancels that context.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        this.coroutineContext.cancel(null)
    }
}
