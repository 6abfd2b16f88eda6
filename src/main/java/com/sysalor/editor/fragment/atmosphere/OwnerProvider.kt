/*
 * Wraps a producer function so each call asks it for the view model store owner again.
 */
package com.sysalor.editor.fragment.atmosphere

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()

}
