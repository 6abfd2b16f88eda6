/*
 * Supplies the CreationExtras for a view model lookup. An explicit producer wins, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package com.sysalor.editor.fragment.atmosphere

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {

    /**
     * Reading owner.value forces the lazy owner only when the producer is absent or returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
