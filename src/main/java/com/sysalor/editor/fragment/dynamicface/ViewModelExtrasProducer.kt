/*
 * Resolves CreationExtras lazily, trying sources in order. It uses the caller's producer first,
 * then the owner's default extras if the owner offers a default factory, and finally
 * CreationExtras.Empty.
 */
package com.sysalor.editor.fragment.dynamicface

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun viewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
