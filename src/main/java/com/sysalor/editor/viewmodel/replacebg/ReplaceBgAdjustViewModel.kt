/*
 * Keeps the replace-background adjust data in LiveData and reads or changes its current adjust
 * status.
 */
package com.sysalor.editor.viewmodel.replacebg

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.NewReplaceBgAdjustDataBean

class ReplaceBgAdjustViewModel : ViewModel(), LifecycleObserver {

    var adjustDataLiveData = MutableLiveData<Any?>()

    fun getCurrentAdjustStates(): Int {
        // The cast throws unless the stored value is null or this bean type. When there is no
        // bean, the result is 0x1D.
        val replaceBgAdjustDataBean = adjustDataLiveData.value as NewReplaceBgAdjustDataBean?
        return replaceBgAdjustDataBean?.currentAdjustStatus ?: 0x1D
    }

    fun setAdjustStatus(status: Int) {
        val replaceBgAdjustDataBean = adjustDataLiveData.value as NewReplaceBgAdjustDataBean?
        replaceBgAdjustDataBean?.currentAdjustStatus = status
        // Sets the changed bean again so observers are notified; this must be called on the main
        // thread.
        adjustDataLiveData.setValue(replaceBgAdjustDataBean)
    }
}
