/*
 * Resolves the ViewModelStore lazily: the owner delegate is first read when a store is requested,
 * and that owner's store is returned.
 */
package com.sysalor.editor.fragment.adjust

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AdjustViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
