/*
 * Calls the producer and casts its result; this throws on null or a non-owner value.
 */
package com.sysalor.editor.fragment.remove

import androidx.lifecycle.ViewModelStoreOwner

fun (() -> Any?).wrapOwnerProducer() = invoke() as ViewModelStoreOwner
