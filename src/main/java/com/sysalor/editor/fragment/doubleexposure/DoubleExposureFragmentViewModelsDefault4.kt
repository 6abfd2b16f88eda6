/*
 * Chooses creation extras in order: the caller's producer when given and non-null, then the
 * owner's defaults when it implements HasDefaultViewModelProviderFactory, else
 * CreationExtras.Empty. A plain ViewModelStoreOwner with no producer therefore yields Empty.
 */
package com.sysalor.editor.fragment.doubleexposure

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DoubleExposureFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
