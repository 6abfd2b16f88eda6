/*
 * Supplies the background-replacement tab lists from the ReplaceBgRepository singleton: server
 * tabs as a paged Observable and local tabs synchronously. It also holds the adjust state in a
 * LiveData. The adjustStatus property reads and writes the currentAdjustStatus field of the bean
 * inside that LiveData.
 */
package com.sysalor.editor.viewmodel.bg

import io.reactivex.Observable
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.ReplaceBgAdjustDataBean
import com.sysalor.editor.bean.bg.BgTitleBean
import com.sysalor.editor.repository.bg.ReplaceBgRepository

/**
 * 更换背景获取Tabs和调节状态的viewmodel
 */
class ReplaceBgViewModel : ViewModel(), LifecycleObserver {

    fun getServiceTabs(page: Int, pageSize: Int): Observable<List<BgTitleBean>> {
        return ReplaceBgRepository.getInstance().getServiceTabs(page, pageSize)
    }

    fun getLocalTabs(): List<BgTitleBean> {
        return ReplaceBgRepository.getInstance().getLocalTabs()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
    }

    var adJustDataLiveData = MutableLiveData<com.sysalor.editor.bean.ReplaceBgAdjustDataBean>(
        com.sysalor.editor.bean.ReplaceBgAdjustDataBean()
    )

    var adjustStatus : Int
        get() {
            val data: com.sysalor.editor.bean.ReplaceBgAdjustDataBean? = adJustDataLiveData.value
            // Falls back to 1 when the LiveData holds no bean.
            return data?.currentAdjustStatus ?: 1
        }
        set(value) {
            // Mutates the held bean in place and then reassigns it, so observers are notified. If
            // the value is null, nothing is changed and observers receive null.
            adJustDataLiveData.let {
                val data: com.sysalor.editor.bean.ReplaceBgAdjustDataBean? = adJustDataLiveData.value
                data?.currentAdjustStatus = value
                it.value = data
            }
        }

    fun colorTransfer(stickerBitmap: Bitmap, bgBitmap: Bitmap, outputBitmap:Bitmap) {
    }


}
