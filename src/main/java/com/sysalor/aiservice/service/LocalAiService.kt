/*
 * Exposes on-device image operations as one singleton that forwards each call to LocalRepository,
 * RemoveObjectRepository or the native filter and face-tracker libraries. Most features come in
 * two forms: RxJava streams (Observable or Single) and suspend functions that return a nullable
 * Bitmap. Cutout models are per-type singletons from CutOutModel.getInstance, so initialize and
 * isInitialized act on the same shared instance for a given type.
 */
package com.sysalor.aiservice.service

import io.reactivex.Observable
import io.reactivex.Single
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.cutout.LocalRepository
import com.sysalor.aiservice.repository.removeobj.RemoveObjectRepository
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.FilterUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.wysaid.myUtils.CutOutModel
import org.wysaid.myUtils.CutOutSkyMobile
import org.wysaid.myUtils.ImageUtil
import org.wysaid.nativePort.CGEFaceTracker
import org.wysaid.nativePort.CGENativeLibrary

/**
 * 本地的AI 服务
 */
object LocalAiService {
    /**
     * 根据 [type] 初始化模型库，类型 1（天空抠图）使用 [path] 作为模型路径
     * @param type 模型类型，0 或 1
     * @param path 模型路径，仅类型 1 使用
     * @return [Boolean] true:加载成功，false:加载失败
     * */
    fun initialize(type: Int, path: String?): Boolean {
        // Type 0 initializes model 0 with the library context, and type 1 first sets the model
        // path on the sky model. Any other type returns false without touching a model.
        return when (type) {
            0 -> CutOutModel.getInstance(type).initialize(AIServiceLib.context)
            1 ->
                (CutOutModel.getInstance(1) as CutOutSkyMobile)
                    .setModelPath(path)
                    .initialize(AIServiceLib.context)
            else -> false
        }
    }

    /**
     * Checks the same per-type model instance that initialize loads.
     */
    fun isInitialized(type: Int): Boolean =
        CutOutModel.getInstance(type).isInitialized()

    /**
     * 抠图功能的实现
     */
    fun localCutout(bitmap: Bitmap): Observable<Bitmap> = LocalRepository.getINSTANCE().localCut(bitmap)

    /**
     * 天空抠图
     */
    fun localCutoutSky(bitmap: Bitmap): Observable<Bitmap> = LocalRepository.getINSTANCE().cutoutSky(bitmap)

    /**
     * 抠图
     * @return 返回抠取出来的位图
     */
    suspend fun localCutout(bitmap: Bitmap, option: AiServiceOptions): Bitmap? =
        LocalRepository.getINSTANCE().localCutout(bitmap, option)

    /**
     * 抠天空
     */
    suspend fun localCutoutSky(bitmap: Bitmap, option: AiServiceOptions): Bitmap? =
        LocalRepository.getINSTANCE().localCutoutSky(bitmap, option)

    /**
     * 设置加载图片路径的回调
     */
    fun setLoadImageCallback() {
        // Registers the edit load-image callback with the native library, passing null as the
        // second argument.
        CGENativeLibrary.setLoadImageCallback(FilterUtil.getEditLoadImageCallBack(), null)
    }

    /**
     * 修复图片的功能函数
     * @param sourceBitmap 原图
     * @param maskBitmap 选区
     */
    fun localInpaint(sourceBitmap: Bitmap, maskBitmap: Bitmap): Observable<Bitmap> =
        RemoveObjectRepository.INSTANCE.localInpaint(sourceBitmap, maskBitmap)

    suspend fun localRemoveObject(bitmap: Bitmap, mask: Bitmap): Bitmap? =
        RemoveObjectRepository.INSTANCE.localRemoveObject(bitmap, mask)

    /**
     * Unlike object removal, the text region comes as a list of points rather than a mask bitmap.
     */
    suspend fun localRemoveText(bitmap: Bitmap, maskPoints: ArrayList<PointF>): Bitmap? =
        RemoveObjectRepository.INSTANCE.localRemoveText(bitmap, maskPoints)


    /**
     * Each call creates its own face tracker, inpaints the masked area of source, and releases the
     * tracker before returning the result, so no tracker outlives the call.
     */
    fun blemishRemoval(source: Bitmap, mask: Bitmap): Bitmap = CGEFaceTracker.createFaceTracker().run {
        val resultBitmap = inpaint(source, mask)
        release()
        return@run resultBitmap
    }

    /**
     * 检测图片中是否有人脸 [ImageUtil.findFaceByBitmap]
     * */
    fun faceDetect(path: String): Boolean {
        // Elvis binds tighter than the comparison, so this reads as (numOfFaces ?: 0) > 0. A null
        // detection result or a null count counts as zero faces and gives false.
        return ImageUtil.findFaceByBitmap(AiServiceBitmapUtil.decodeFile(AIServiceLib.context, path))?.numOfFaces ?: 0 > 0
    }

    /**
     * 智能擦除
     * */
    fun smartErase(
        bitmap: Bitmap,
        maskType: Int,
        tolerance: Float,
        red: Float,
        green: Int,
        blue: Int,
        alpha: Int
    ) {
        LocalRepository.getINSTANCE().smartErase(
            bitmap,
            maskType,
            tolerance,
            red,
            green,
            blue,
            alpha
        )
    }

    /**
     * When the caller omits the smoothing strength, 9 is used.
     */
    fun edgeSmooth(bitmap: Bitmap, smooth: Int = 9) {
        LocalRepository.getINSTANCE().edgeSmooth(bitmap, smooth)
    }

    fun getROI(context: Context, bitmap: Bitmap): Rect = LocalRepository.getINSTANCE().getROI(
        context, bitmap
    )

    /**
     * 手动抠图的功能函数
     * */
    fun manualRefine(
        context: Context,
        alpha: Float,
        selectedBitmap: Bitmap,
        trimap: Bitmap,
        path: Path,
        currentBitmap: Bitmap
    ): Single<Bitmap> =
        LocalRepository.getINSTANCE().manualRefine(context, alpha, selectedBitmap, trimap, path, currentBitmap)

    /**
     * Runs on the IO dispatcher, so it can be called from the main thread. If no options are
     * passed, a default AiServiceOptions supplies the timeout.
     */
    suspend fun manualCutout(
        context: Context,
        selectedBitmap: Bitmap,
        trimap: Bitmap,
        aiServiceOptions: AiServiceOptions = AiServiceOptions()
    ): Bitmap? = withContext(Dispatchers.IO) {
        // If the repository call runs past the timeout, withTimeout throws
        // TimeoutCancellationException instead of returning null.
        withTimeout(aiServiceOptions.timeout) {
            LocalRepository.getINSTANCE().manualCutout(context, selectedBitmap, trimap)
        }
    }

    /**
     * RxJava counterpart of manualCutout with no timeout applied, so the caller controls
     * scheduling and cancellation.
     */
    fun manualCutoutObservable(
        context: Context,
        selectedBitmap: Bitmap,
        trimap: Bitmap
    ): Observable<Bitmap> =
        LocalRepository.getINSTANCE().manualCutObservable(context, selectedBitmap, trimap)
}
