/*
 * Gives the view model store of the owner, resolving the lazy owner on first use.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// storeProducer
class ViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
