/*
 * Returns the activity's own ViewModelStore, where its ViewModels are kept.
 */
package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ComponentActivity.viewModelStoreOf(): ViewModelStore {
    return viewModelStore
}
