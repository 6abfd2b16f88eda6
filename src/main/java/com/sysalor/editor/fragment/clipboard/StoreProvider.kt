/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on first call.
 */
package com.sysalor.editor.fragment.clipboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
