/*
 * Zero-argument function that calls ownerProducer on every invocation, so the owner is produced
 * only when requested.
 */
package com.prirara.retouch.ui.fragment.home

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
