/*
 * Builds ViewModels for the background screens by injecting the shared ReplaceBgDataInterface.
 * Whatever class is requested, it always returns a ReplaceBgDataViewModel cast to T.
 */
package com.sysalor.editor.viewmodel.bg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sysalor.editor.repository.bg.ReplaceBgDataInterface

/**
 * viewModel的工厂类
 */
class ReplaceBgViewModelFactory (var replaceBgDataInterface: ReplaceBgDataInterface) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReplaceBgDataViewModel(replaceBgDataInterface) as T
    }
}
