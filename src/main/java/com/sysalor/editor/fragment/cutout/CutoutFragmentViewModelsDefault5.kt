/*
 * Acts as a zero-argument supplier of a ViewModelProvider.Factory, so the factory is only chosen
 * when it is invoked and the lazy owner has been resolved.
 */
package com.sysalor.editor.fragment.cutout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own.
 */
class CutoutFragmentViewModelsDefault5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner at this point; an owner that lacks
        // HasDefaultViewModelProviderFactory yields null through the safe cast.
        var result =
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // A null result from that path falls through to the fragment's factory, so this method
        // never returns null.
        if (result == null) {
            result = thisViewModels.defaultViewModelProviderFactory
        }
        return result
    }
}
