/*
 * Gives the UI font data from the shared FontDataRepository instance: downloadable fonts as an
 * Observable, local fonts read at once with the app-wide context, and a suspend call that updates
 * a bean's free date.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.repository.FontDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FontViewModel : AndroidViewModel {

    constructor(application: Application) : super(application)

    fun getDownloadFonts(): Observable<List<FontListItemBean>> =
        FontDataRepository.getInstance().getFonts() as Observable<List<FontListItemBean>>

    fun getLocalFonts(): List<FontListItemBean> =
        FontDataRepository.getInstance().getLocalFonts(BaseContext.context)

    /**
     * Runs the repository update on Dispatchers.IO, so a caller on the main thread suspends
     * instead of blocking.
     */
    suspend fun updateMaterialFreeDate(bean: FontListItemBean) {
        withContext(Dispatchers.IO) {
            FontDataRepository.getInstance().updateMaterialFreeDate(bean)
        }
    }

}
