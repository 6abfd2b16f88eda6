/*
 * Exposes background-replacement data to the UI. Lists and bitmaps come from the injected
 * ReplaceBgDataInterface, while downloads always go to the ReplaceBgOnlineImageRepository
 * singleton.
 */
package com.sysalor.editor.viewmodel.bg

import io.reactivex.Observable
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.bg.ReplaceBgDataInterface
import com.sysalor.editor.repository.bg.ReplaceBgOnlineImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceBgDataViewModel(var replaceBgDataInterface: ReplaceBgDataInterface) :
    ViewModel() {

    fun getData(api: String, page: Int, pageSize: Int): Observable<List<BgBean>> {
        return replaceBgDataInterface.getData(api, page, pageSize)
    }

    fun download(bgBean: BgBean): Observable<Int> {
        return ReplaceBgOnlineImageRepository.getInstance().download(bgBean)
    }


    suspend fun getBitmap(bgBean: BgBean): Pair<Bitmap?, Bitmap?>? {
        // Runs the interface's bitmap load on the IO dispatcher, so a caller on the main thread
        // only suspends instead of blocking.
        return withContext(Dispatchers.IO) {
            replaceBgDataInterface.getBitmap(bgBean)
        }
    }

}
