/*
 * Calls the wrapped producer on each invocation, so the owner is looked up anew every time and
 * never cached here.
 */
package com.sysalor.editor.fragment.doubleexposure

import androidx.lifecycle.ViewModelStoreOwner

class DoubleExposureFragmentViewModelsDefault2(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
