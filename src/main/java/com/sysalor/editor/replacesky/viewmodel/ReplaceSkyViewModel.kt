/*
 * Holds no state and forwards each request to the ReplaceSkyRepository.INSTANCE singleton, so
 * callers may invoke its methods in any order. Sky cutting is offered both as an RxJava Observable
 * and as a suspend call returning a nullable bitmap. replaceSkyKt goes to AIServiceWrap instead of
 * the repository.
 */
package com.sysalor.editor.replacesky.viewmodel

import io.reactivex.Observable

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.AndroidViewModel

import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.bean.ReplaceSkyConfig
import com.sysalor.editor.replacesky.repository.ReplaceSkyRepository
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

class ReplaceSkyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The page number is passed through unchanged; paging rules live in the repository.
     */
    fun getMaterial(pageNum: Int): Observable<List<ReplaceSkyBean>> = ReplaceSkyRepository.INSTANCE.serviceMaterial(pageNum)

    fun cutSky(bitmap: Bitmap): Observable<Bitmap> = ReplaceSkyRepository.INSTANCE.cutSky(bitmap)

    suspend fun cutSkyKt(bitmap: Bitmap): Bitmap? = ReplaceSkyRepository.INSTANCE.cutSkyKt(bitmap)

    /**
     * Unlike the other calls this bypasses the repository and sends the bitmap and options
     * straight to AIServiceWrap.
     */
    suspend fun replaceSkyKt(bitmap: Bitmap, options: AiServiceOptions): Bitmap? {
        return AIServiceWrap.replaceSkyKt(bitmap, options)
    }

    fun getOriginItem(imageUri: Uri): List<ReplaceSkyBean> = ReplaceSkyRepository.INSTANCE.getOriginItem(imageUri)

    fun getSkyConfig(replaceSkyBean: ReplaceSkyBean): Observable<ReplaceSkyConfig> = ReplaceSkyRepository.INSTANCE.getSkyConfig(replaceSkyBean)

    fun download(bean: ReplaceSkyBean): Observable<Int> = ReplaceSkyRepository.INSTANCE.download(bean)
}
