/*
 * Backs a double-exposure screen. Pages of materials and material downloads come from the shared
 * DoubleExpRepository as Observables, while cutout runs as a suspend call through AIServiceWrap.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.repository.DoubleExpRepository
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import java.io.File

class KDoubleExpViewModel : AndroidViewModel {
    constructor(application: Application) : super(application)

    fun getMaterialsList(pageNo: Int): Observable<List<IMaterialBean>> =
        DoubleExpRepository.getInstance().doubleExpMaterialsList(pageNo)

    fun downloadDoubleExposure(bean: IMaterialBean?): Observable<File> =
        DoubleExpRepository.getInstance().downloadMaterial(bean)

    /**
     * A null bitmap returns null at once and never reaches the cutout service.
     */
    suspend fun tlSmartCut(bitmap: Bitmap?): Bitmap? {
        return if (bitmap == null) null else AIServiceWrap.serviceCutoutKt(bitmap)
    }
}
