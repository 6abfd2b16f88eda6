/*
 * Casts the producer's result to a view-model store owner; any other result throws
 * ClassCastException.
 */
package com.sysalor.editor.fragment.cutout

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
