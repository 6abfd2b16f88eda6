/*
 * Supplies the activity's ViewModelStore as a function value, so resolved ViewModels are scoped to
 * that activity.
 */
package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReplaceBgActivitySpecialViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
