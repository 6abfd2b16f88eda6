/*
 * Returns a lambda that reads the store of the lazy owner, creating that owner on the first call.
 */
package com.sysalor.editor.fragment.dynamicface

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreProducer(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    {
        owner.value.viewModelStore
    }
