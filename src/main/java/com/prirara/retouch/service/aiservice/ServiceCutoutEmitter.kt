package com.prirara.retouch.service.aiservice

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.graphics.Bitmap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServiceCutoutEmitter(
    private val impl: AIServiceImpl,
    private val bitmap: Bitmap
) : ObservableOnSubscribe<Bitmap> {
    // Emits the server cutout result, or the original bitmap when it is null
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        // Runs in GlobalScope, not a caller-owned scope. Emits exactly one value through onNext.
        GlobalScope.launch {
            val serviceCutoutKt = impl.serviceCutoutKt(bitmap)
            emitter.onNext(
                serviceCutoutKt ?: bitmap
            )
        }
    }
}
