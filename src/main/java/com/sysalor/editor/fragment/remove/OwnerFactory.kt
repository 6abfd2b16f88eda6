/*
 * Resolves the lazy owner, which forces its creation. It returns the owner's default ViewModel
 * factory when the owner has one, and otherwise the receiving fragment's default factory.
 */
package com.sysalor.editor.fragment.remove

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun Fragment.ownerFactory(owner: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory = owner.value.let { owner ->
    if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelProviderFactory
    } else {
        defaultViewModelProviderFactory
    }
}
