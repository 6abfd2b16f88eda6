package com.prirara.retouch.service.aiservice

import aa.o_2
import aa.p_2
import android.graphics.Bitmap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServiceCutoutEmitter(
    private val impl: AIServiceImpl,
    private val bitmap: Bitmap
) : p_2<Bitmap> {
    // Emits the server cutout result, or the original bitmap when it is null
    override fun subscribe(emitter: o_2<Bitmap>) {
        // Runs in GlobalScope, not a caller-owned scope. Emits exactly one value through onNext.
        GlobalScope.launch {
            val serviceCutoutKt = impl.serviceCutoutKt(bitmap)
            emitter.onNext(
                serviceCutoutKt ?: bitmap
            )
        }
    }
}
