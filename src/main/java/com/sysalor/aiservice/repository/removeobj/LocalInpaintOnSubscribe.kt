/*
 * Runs the local inpaint of the source and mask synchronously inside an Observable source and
 * emits the result bitmap, or an error when that bitmap fails the usefulness check.
 */
package com.sysalor.aiservice.repository.removeobj

import android.graphics.Bitmap
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.analysis
import io.reactivex.ObservableEmitter as ImageObserver
import io.reactivex.ObservableOnSubscribe as ImageSource

class LocalInpaintOnSubscribe(
    val repository: RemoveObjectRepository,
    val sourceBitmap: Bitmap,
    val maskBitmap: Bitmap,
) : ImageSource<Bitmap> {
    override fun subscribe(observer: ImageObserver<Bitmap>) {
        try {
            // The failure event is logged before the local attempt, so it is counted even when the
            // local result succeeds.
            analysis("消除_成功率_失败")
            val bitmap: Bitmap = repository.localInpaint(sourceBitmap, maskBitmap)
                .blockingFirst()
            if (AiServiceBitmapUtil.isUseful(bitmap)) {
                observer.onNext(bitmap)
            } else {
                observer.onError(Throwable("error"))
            }
        } catch (e: Throwable) {
            observer.onError(Throwable("error"))
        }
    }
}
