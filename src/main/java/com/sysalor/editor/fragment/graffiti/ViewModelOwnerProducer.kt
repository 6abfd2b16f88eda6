/*
 * Wraps an owner producer and calls it anew on each invocation, so nothing is cached.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.lifecycle.ViewModelStoreOwner

// ownerProducer
class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
