/*
 * Wraps LocalRepository's blocking cutout calls as an RxJava source. Each subscription runs one
 * cutout on the subscribing thread, emits the bitmap if one came back, then completes.
 */
package com.sysalor.aiservice.repository.cutout

import android.graphics.Bitmap

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CutoutEmitter(
    private val repository: LocalRepository,
    private val bitmap: Bitmap,
    private val mode: Int
) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        // Mode 0 (from cutoutSky) runs the sky cutout. Any other value, such as 1 from localCut,
        // runs the general cutout.
        when (mode) {
            0 -> {
                repository.cutoutSkyImage(bitmap)?.let {
                    emitter.onNext(it)
                }
            }
            else -> {
                repository.cutoutImage(bitmap)?.let {
                    emitter.onNext(it)
                }
            }
        }
        emitter.onComplete()
    }
}
