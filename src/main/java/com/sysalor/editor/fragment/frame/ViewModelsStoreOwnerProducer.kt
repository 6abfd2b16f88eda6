/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result makes the call
 * throw.
 */
package com.sysalor.editor.fragment.frame

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
