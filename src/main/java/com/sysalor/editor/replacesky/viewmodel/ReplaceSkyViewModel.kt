package com.sysalor.editor.replacesky.viewmodel

import aa.m_2

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.AndroidViewModel

import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.bean.ReplaceSkyConfig
import com.sysalor.editor.replacesky.repository.ReplaceSkyRepository
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

/**
 * Holds no state. It forwards to ReplaceSkyRepository.INSTANCE, or to AIServiceWrap for the sky
 * replacement.
 */
class ReplaceSkyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Nothing is cached here, so each call makes a new repository request for that page.
     */
    fun getMaterial(pageNum: Int): m_2<List<ReplaceSkyBean>> = ReplaceSkyRepository.INSTANCE.serviceMaterial(pageNum)

    fun cutSky(bitmap: Bitmap): m_2<Bitmap> = ReplaceSkyRepository.INSTANCE.cutSky(bitmap)

    /**
     * Suspending counterpart of cutSky; the result may be null.
     */
    suspend fun cutSkyKt(bitmap: Bitmap): Bitmap? = ReplaceSkyRepository.INSTANCE.cutSkyKt(bitmap)

    suspend fun replaceSkyKt(bitmap: Bitmap, options: AiServiceOptions): Bitmap? {
        // Goes to AIServiceWrap directly, not through the repository.
        return AIServiceWrap.replaceSkyKt(bitmap, options)
    }

    fun getOriginItem(imageUri: Uri): List<ReplaceSkyBean> = ReplaceSkyRepository.INSTANCE.getOriginItem(imageUri)

    fun getSkyConfig(replaceSkyBean: ReplaceSkyBean): m_2<ReplaceSkyConfig> = ReplaceSkyRepository.INSTANCE.getSkyConfig(replaceSkyBean)

    fun download(bean: ReplaceSkyBean): m_2<Int> = ReplaceSkyRepository.INSTANCE.download(bean)
}
