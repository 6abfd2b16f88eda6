/*
 * Declares a view model on BaseViewModel whose only member is an initializer creating a StateFlow.
 */
package com.prirara.retouch.viewmodels.vip

import android.app.Application
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class VipViewModel(application: Application) : BaseViewModel(application) {

    init {
        MutableStateFlow<Any?>(null)
    }
}
