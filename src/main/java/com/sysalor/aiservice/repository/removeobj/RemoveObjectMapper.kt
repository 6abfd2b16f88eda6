/*
 * Drives one removal request through its stages, and order chooses which stage an instance runs.
 * Order 1 takes the upload response and, if it holds data, polls every 1.5 s until the repository
 * predicate accepts a bean, then passes that bean to an order 0 instance. Order 0 downloads the
 * result named in the bean and hands the bitmap to a default-order instance, which scales it back
 * to source size and blends the masked region into a copy of the source. A bean without data makes
 * stage 0 or 1 fall back to the repository's local inpaint.
 */
package com.sysalor.aiservice.repository.removeobj

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AIServiceBean
import com.sysalor.aiservice.service.LocalAiService
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.analysis
import app.debug.RetouchRegistry
import dispatch.CallbackDispatcher
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function as Transform
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RemoveObjectMapper(
    val startTime: Long,
    val repository: RemoveObjectRepository,
    val sourceBitmap: Bitmap,
    val maskBitmap: Bitmap
) : Transform<Any, Observable<Bitmap>> {
    override fun apply(o: Any): Observable<Bitmap> {
        // The input type depends on order: an AIServiceBean for 0 and 1, a Bitmap otherwise; a
        // mismatch throws ClassCastException.
        when (order) {
            0 -> {
                val aiServiceBean = o as AIServiceBean
                // 405 is the code of the fallback bean that stage 1 passes to last when polling
                // completes with no item.
                if (aiServiceBean.code == 405) {
                    analysis("消除_成功率_超时退出")
                }
                val logger = RetouchRegistry.logger
                logger.tag("消除笔")
                logger.log("获取图片message:" + aiServiceBean.message)
                // TextUtils.isEmpty is true for null as well as an empty string, so a missing
                // result also takes the local route.
                return if (TextUtils.isEmpty(aiServiceBean.data)) {
                    analysis("消除_成功率_失败")
                    repository.localInpaint(sourceBitmap, maskBitmap)
                } else {
                    analysis("消除_成功率_服务器完成")
                    // The downloaded bitmap goes to a mapper built with the primary constructor,
                    // whose order stays 2, so it runs the compositing branch.
                    ServiceApis.downloadFileAsBitmap(sourceBitmap, aiServiceBean.data ?: "", "消除_成功率_成功", { analysis("消除_成功率_成功") }, { analysis("消除_成功率_失败") })
                        .flatMap(
                            RemoveObjectMapper(
                                startTime,
                                repository,
                                sourceBitmap, maskBitmap
                            )
                        )
                }
            }

            1 -> {
                val aiServiceBean = o as AIServiceBean
                return if (aiServiceBean.code == 0 && !TextUtils.isEmpty(aiServiceBean.data)) {
                    val logger = RetouchRegistry.logger
                    logger.tag("消除笔")
                    logger.log("上传图片成功，进入排队， 开始获取图片-----")
                    analysis("消除_成功率_图片上传成功")
                    // takeUntil lets through the bean that satisfies the predicate and then ends
                    // the interval, so last emits that bean.
                    Observable
                        .interval(1500, TimeUnit.MILLISECONDS, Schedulers.io())
                        .flatMap { tick -> CallbackDispatcher(aiServiceBean, 2).apply(tick) as Observable<AIServiceBean> }
                        .takeUntil(Predicate<AIServiceBean> { CallbackDispatcher(repository, 3).test(it) })
                        .last(
                            AIServiceBean(
                                405,
                                System.currentTimeMillis(),
                                "",
                                "次数超时",
                                false
                            )
                        )
                        .toObservable()
                        .flatMap(
                            RemoveObjectMapper(
                                repository,
                                sourceBitmap, maskBitmap, startTime, 0
                            )
                        )
                } else {
                    val logger = RetouchRegistry.logger
                    logger.tag("消除笔")
                    logger.log("上传成功:message :" + aiServiceBean.message)
                    logger.tag("消除笔")
                    logger.log("服务器排队失败， 使用本地修复服务")
                    analysis("消除_成功率_失败")
                    repository.localInpaint(sourceBitmap, maskBitmap)
                }
            }

            else -> {
                val bitmap = o as Bitmap
                // Integer division makes the elapsed time whole seconds, e.g. 3700 ms logs 3; the
                // bitmap is then rescaled per axis, so a 904x600 result for a 1800x1200 source
                // gets factors of about 1.99 and 2.0.
                analysis("消除_耗时_" + (System.currentTimeMillis() - startTime) / 1000)
                //需要把缩放的Bitmap 放大回去
                val scaleBitmap = AiServiceBitmapUtil.scaleBitmap(
                    bitmap,
                    sourceBitmap.width * 1.0f / bitmap.width,
                    sourceBitmap.height * 1.0f / bitmap.height
                )
                // Only the mask's region of interest is taken from the server result; everything
                // outside it comes from the source, which is drawn first onto a fresh ARGB_8888
                // bitmap.
                val region = LocalAiService.getROI(AIServiceLib.context, maskBitmap)
                val bitmapROI = AiServiceBitmapUtil.cropBitmap(scaleBitmap, region)
                val newBitmap = Bitmap.createBitmap(
                    sourceBitmap.width, sourceBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(newBitmap)
                canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
                val paint = Paint()
                // A normal blur of radius 5 on the mask filter softens the edges of the pasted
                // patch so it blends into the source.
                val blurMaskFilter = BlurMaskFilter(
                    5f, BlurMaskFilter.Blur.NORMAL
                )
                paint.setMaskFilter(blurMaskFilter)
                // With a null source rect the whole crop is scaled into region.
                canvas.drawBitmap(bitmapROI, null, region, paint)
                return Observable.just(newBitmap)
            }
        }
    }

    /**
     * Defaults to 2 for instances made with the primary constructor; only the secondary
     * constructor sets it.
     */
    var order: Int = 2
        private set

    constructor(
        repository: RemoveObjectRepository,
        sourceBitmap: Bitmap,
        maskBitmap: Bitmap,
        time: Long,
        order: Int
    ) : this(time, repository, sourceBitmap, maskBitmap) {
        this.order = order
    }
}
