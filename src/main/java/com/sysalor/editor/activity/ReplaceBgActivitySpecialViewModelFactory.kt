/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, read from the
 * activity each time it is invoked.
 */
package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ReplaceBgActivitySpecialViewModelFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
