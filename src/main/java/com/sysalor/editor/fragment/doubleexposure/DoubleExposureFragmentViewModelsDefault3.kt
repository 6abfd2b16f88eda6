/*
 * Returns the viewModelStore of the lazily held owner; reading owner.value resolves that owner on
 * the first call.
 */
package com.sysalor.editor.fragment.doubleexposure

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DoubleExposureFragmentViewModelsDefault3(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
