/*
 * Adapts a ViewModelStoreOwner producer to a function type, calling the wrapped producer again on
 * each invocation.
 */
package com.sysalor.editor.fragment.adjust

import androidx.lifecycle.ViewModelStoreOwner

internal class AdjustOwnerProducer(
    private val producer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner = producer()
}
