/*
 * Gives callers one entry point to image AI operations and their config UI, forwarding calls to an
 * AIService or AIConfigService loaded through AutoServiceUtil. Either service may be absent, so
 * the methods use safe calls and pick a fallback: the input bitmap, an empty or never-emitting
 * stream, null, a Fail result or an empty Rect. Rx methods return streams, while suspend variants
 * run in the caller's coroutine scope.
 */
package com.sysalor.router.service.cutout.wrap

import io.reactivex.Observable
import io.reactivex.Single
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.cutout.AIConfigService
import com.sysalor.router.service.cutout.AIService

object AIServiceWrap {
    /**
     * Both services are loaded once, when the object is first accessed, and stay null if no
     * implementation is found; each is checked on its own.
     */
    private val aiService = AutoServiceUtil.load(AIService::class.java)
    private val aiConfigService = AutoServiceUtil.load(AIConfigService::class.java)

    /**
     * 去斑
     * 注意：使用时要拿返回的Bitmap来用
     */
    fun blemishRemoval(source: Bitmap, mask: Bitmap): Bitmap {
        // Without a service, source itself comes back unmodified.
        return aiService?.blemishRemoval(source, mask) ?: source
    }

    /**
     * 抠天空
     */
    fun cutSky(bitmap: Bitmap): Observable<Bitmap?> {
        // The service result is cast to a nullable Observable; with no service the stream
        // completes without emitting.
        return (aiService?.localCutSky(bitmap) as Observable<Bitmap?>?) ?: Observable.empty()
    }

    /**
     * 抠天空
     * 注意：协程版本，不阻塞线程，设置自己的CoroutineScope
     */
    suspend fun cutSkyKt(bitmap: Bitmap): Bitmap? {
        return aiService?.localCutSkyKt(bitmap)
    }

    /**
     * 本地抠图
     * 注意：异步执行
     */
    fun cutout(bitmap: Bitmap): Observable<Bitmap?> {
        return (aiService?.localCutout(bitmap) as Observable<Bitmap?>?) ?: Observable.empty()
    }

    /**
     * 本地抠图
     * 注意：协程版本，不阻塞线程，设置自己的CoroutineScope
     */
    suspend fun localCutout(bitmap: Bitmap): Bitmap? {
        // Calls the same service method as localCutoutKt below, so the two behave alike.
        return aiService?.localCutoutKt(bitmap)
    }

    /**
     * 本地抠图
     * 注意：协程版本，不阻塞线程，设置自己的CoroutineScope
     */
    suspend fun localCutoutKt(bitmap: Bitmap): Bitmap? {
        return aiService?.localCutoutKt(bitmap)
    }

    /**
     * 边缘平滑
     */
    fun edgeSmooth(bitmap: Bitmap) {
        aiService?.edgeSmooth(bitmap)
    }

    /**
     * 去路人
     */
    fun inpaint(
        source: Bitmap,
        mask: Bitmap
    ): Observable<Bitmap?> {
        // Without a service the stream emits the unmodified source once, so subscribers still
        // receive an image.
        return (aiService?.localRemoveObject(source, mask) as Observable<Bitmap?>?)
            ?: Observable.just(source)
    }

    /**
     * 老的服务端换天空
     * 注意：协程
     */
    suspend fun replaceSkyKt(
        bitmap: Bitmap,
        options: AiServiceOptions
    ): Bitmap? {
        // Returns null when no service is loaded.
        return aiService?.serviceReplaceSky(bitmap, options)
    }

    /**
     * 服务端抠图
     * 注意：异步执行
     */
    fun serviceCutout(
        bitmap: Bitmap
    ): Observable<Bitmap?> {
        return (aiService?.serviceCutout(bitmap) as Observable<Bitmap?>?) ?: Observable.empty()
    }

    /**
     * 服务端抠图
     * 注意：协程版本，不阻塞线程，设置自己的CoroutineScope
     */
    suspend fun serviceCutoutKt(bitmap: Bitmap): Bitmap? {
        return aiService?.serviceCutoutKt(bitmap)
    }

    /**
     * 去路人
     */
    fun serviceInpaint(
        source: Bitmap,
        mask: Bitmap
    ): Observable<Bitmap?> {
        return (aiService?.serviceRemoveObject(source, mask) as Observable<Bitmap?>?)
            ?: Observable.just(source)
    }

    /**
     * 全功能通用移除去除
     * 注意：协程
     */
    suspend fun serviceRemove(
        sourceBitmap: Bitmap,
        maskBitmap: Bitmap,
        options: AiServiceOptions
    ): AiServiceResultBean {
        // A missing service is reported as a Fail result rather than null, so callers always get a
        // result bean.
        return aiService?.serviceRemove(sourceBitmap, maskBitmap, options)
            ?: AiServiceResultBean.Fail()
    }

    /**
     * Clone相关
     */
    fun smartErase(
        bitmap: Bitmap,
        type: Int,
        touchX: Float,
        touchY: Float,
        lineWidth: Int,
        ss: Int,// 采样系数
        r: Int// 随机圆大小
    ) {
        aiService?.smartErase(
            bitmap,
            type,
            touchX,
            touchY,
            lineWidth,
            ss,
            r
        )
    }

    /**
     * 获取AI抠图弹窗
     *
     * @return DialogFragment
     * @param function 点击回调
     */
    fun getCutoutImageWaitDialogInstance(
        function: () -> Unit
    ): DialogFragment? {
        // Null when no config service is loaded, so the caller must handle a missing dialog.
        return aiConfigService?.getCutoutImageWaitDialogInstance(function)
    }

    /**
     * 获取ROI
     *
     * @param bitmap
     * @return Rect
     */
    fun getROI(bitmap: Bitmap): Rect {
        // Without a service an empty Rect, with every edge at zero, is returned.
        return aiService?.getROI(bitmap) ?: Rect()
    }

    /**
     * 获取AI抠图开关
     * @return Boolean
     */
    suspend fun getServiceCutoutSwitch() : Boolean? {
        // Null means no config service was found, which differs from a false switch.
        return aiConfigService?.getServiceCutoutSwitch()
    }

    /**
     * 开始需要获取AI抠图的开关
     */
    suspend fun getServiceCutoutSwitch(
        fragmentManager: FragmentManager,
        type: Int,
        function: (Boolean) -> Unit
    ): Unit? {
        // The service's callback value is cast to Boolean before reaching function; a null result
        // means no service was called and function is never invoked.
        return aiConfigService?.getServiceCutoutSwitch(fragmentManager, type) { function(it as Boolean) }
    }

    /**
     * 是否需要显示抠图提示订阅
     * @return Boolean
     */
    fun needShowCutoutImageSubVip(): Boolean {
        // Always false, whatever service is loaded.
        return false
    }

    /**
     * 更新使用过人像抠图次数计数
     */
    fun updateUseCutoutCount() {
        aiConfigService?.updateUseCutoutCount()
    }

    /**
     * 人像精修
     */
    @Suppress("UNCHECKED_CAST")
    fun manualRefine(
        index: Float,
        selectedBitmap: Bitmap,
        trimap: Bitmap,
        path: Path,
        currentBitmap: Bitmap
    ): Single<Bitmap> {
        // Without a service the Single never emits.
        return aiService?.manualRefine(
            index, selectedBitmap, trimap, path, currentBitmap
        ) ?: io.reactivex.Single.never()
    }

    /**
     * 人像裁剪
     */
    fun manualCut(bitmap: Bitmap?, maskBitmap: Bitmap?): Observable<Bitmap?> {
        // If either bitmap is null the service is not called and the stream completes empty.
        return if (bitmap != null && maskBitmap != null) {
            (aiService?.manualCut(bitmap, maskBitmap) as Observable<Bitmap?>?) ?: Observable.empty()
        } else {
            Observable.empty()
        }
    }
}
