/*
 * Picks the CreationExtras for a ViewModel. It uses the producer's result when that is non-null,
 * then the owner's default extras if the owner provides them, and otherwise CreationExtras.Empty.
 */
package com.sysalor.editor.fragment.remove

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun (() -> Any?)?.ownerCreationExtras(owner: Lazy<ViewModelStoreOwner>) = this?.invoke() as CreationExtras? ?: owner.value.let { owner ->
    if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
}
