/*
 * Adapts a producer of Any? into a ViewModelStoreOwner producer; the cast throws when the produced
 * value is null or of another type.
 */
package com.sysalor.editor.fragment.clipboard

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
