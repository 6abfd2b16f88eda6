/*
 * Wraps ownerProducer in a new lambda that calls it again on every invocation.
 */
package com.sysalor.editor.fragment.dynamicface

import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelOwnerProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    {
        ownerProducer()
    }
