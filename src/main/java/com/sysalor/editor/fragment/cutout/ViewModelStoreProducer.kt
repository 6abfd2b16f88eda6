/*
 * Reads the view-model store from the lazy owner on each call, which initializes the owner on
 * first use.
 */
package com.sysalor.editor.fragment.cutout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
