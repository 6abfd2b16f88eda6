/*
 * Forces the lazy owner and returns its ViewModelStore.
 */
package com.sysalor.editor.fragment.remove

import androidx.lifecycle.ViewModelStoreOwner

fun Lazy<ViewModelStoreOwner>.ownerViewModelStore() = value.viewModelStore
