/*
 * Sky, cutout and server cutout each come in two forms that take the same Bitmap: one returns an
 * Observable, and a suspend Kt form gives a nullable Bitmap. The removal, blemish and manual-cut
 * calls take a source plus a mask Bitmap.
 */
package com.sysalor.router.service.cutout

import io.reactivex.Observable
import io.reactivex.Single
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean

/**
 * Local and server AI image work (cutout, sky, removal, refine), loaded by AIServiceWrap.
 */
interface AIService {

    fun localCutSky(bitmap: Bitmap): Observable<Bitmap>

    suspend fun localCutSkyKt(bitmap: Bitmap): Bitmap?

    fun localCutout(bitmap: Bitmap): Observable<Bitmap>

    suspend fun localCutoutKt(bitmap: Bitmap): Bitmap?

    fun serviceCutout(bitmap: Bitmap): Observable<Bitmap>

    suspend fun serviceCutoutKt(bitmap: Bitmap): Bitmap?

    fun localRemoveObject(source: Bitmap, mask: Bitmap): Observable<Bitmap>

    /**
     * Unlike the other removals, this returns a result bean rather than a Bitmap, and it takes
     * options as serviceReplaceSky does.
     */
    suspend fun serviceRemove(source: Bitmap, mask: Bitmap, options: AiServiceOptions): AiServiceResultBean

    fun serviceRemoveObject(source: Bitmap, mask: Bitmap): Observable<Bitmap>

    /**
     * getROI, smartErase, edgeSmooth and blemishRemoval return directly, with no stream or
     * suspension, so the calling thread waits until they finish.
     */
    fun getROI(bitmap: Bitmap): Rect

    fun smartErase(
        bitmap: Bitmap,
        type: Int,
        startX: Float,
        startY: Float,
        radius: Int,
        alpha: Int,
        featherRadius: Int
    )

    fun edgeSmooth(bitmap: Bitmap)

    suspend fun serviceReplaceSky(bitmap: Bitmap, options: AiServiceOptions): Bitmap?

    fun manualRefine(r: Float, selectedBitmap: Bitmap, trimap: Bitmap, path: Path, currentBitmap: Bitmap): Single<Bitmap>

    fun manualCut(source: Bitmap, mask: Bitmap): Observable<Bitmap>

    fun blemishRemoval(source: Bitmap, mask: Bitmap): Bitmap
}
