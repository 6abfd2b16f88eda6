/*
 * Decodes a downloaded image file and either emits it scaled to the reference bitmap's size or
 * downloads it again. apply takes the file path and checks the decoded bitmap with isUseful. On
 * success it logs the analysis event, runs successFunction and returns an Observable of the scaled
 * bitmap. Otherwise it waits one second and calls ServiceApis.downloadFileAsBitmap again with one
 * fewer retry.
 */
package com.sysalor.aiservice.api

import android.graphics.Bitmap
import android.os.SystemClock
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.analysis
import io.reactivex.functions.Function as Transform
import io.reactivex.Observable

class BitmapLoadFunction(
    private val normalBitmap: Bitmap,
    private val analString: String,
    private val url: String,
    private val successFunction: () -> Unit,
    private val errorFunction: () -> Observable<Bitmap>,
    private val retryCount: Int,
) : Transform<Any, Any> {

    override fun apply(t: Any): Any {
        val filePath = t as String
        val bitmap = AiServiceBitmapUtil.decodeFile(
            AIServiceLib.context,
            filePath,
        )
        return if (AiServiceBitmapUtil.isUseful(bitmap)) {
            analysis(analString)
            successFunction.invoke()
            Observable.just(
                AiServiceBitmapUtil.scaleBitmap(
                    bitmap,
                    normalBitmap.width,
                    normalBitmap.height
                )
            )
        } else {
            // With retryCount 2 a bad file leads to downloads with 1 and then 0, and the next
            // failure gives -1, which returns errorFunction's Observable.
            val newRetryCount = retryCount - 1
            if (newRetryCount < 0) {
                errorFunction.invoke()
            } else {
                SystemClock.sleep(1000)
                ServiceApis.downloadFileAsBitmap(
                    normalBitmap,
                    url,
                    analString,
                    successFunction,
                    { errorFunction.invoke() },
                    newRetryCount
                )

            }
        }
    }
}
