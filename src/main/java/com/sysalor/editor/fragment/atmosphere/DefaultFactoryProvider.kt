/*
 * Chooses the ViewModelProvider.Factory for a view model lookup. The owner's default factory is
 * preferred, and the fragment's own default factory is the fallback.
 */
package com.sysalor.editor.fragment.atmosphere

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val thisViewModels: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    /**
     * An owner without a default factory, such as a plain ViewModelStoreOwner, falls through to
     * the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
