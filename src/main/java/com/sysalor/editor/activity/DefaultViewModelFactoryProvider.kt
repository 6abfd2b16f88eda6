/*
 * Exposes the activity's default ViewModel factory through a plain extension function.
 */
package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun ComponentActivity.viewModelFactory(): ViewModelProvider.Factory {
    return defaultViewModelProviderFactory
}
