/*
 * Sends an in-memory bitmap for product enhancement on the IO dispatcher. The 4096-pixel size
 * check comes first, and failing it returns an error without any request. It then posts to the
 * same "v3/increase" service as the plain enhancement. The only difference is the multipart
 * implementation that wraps the bitmap, options and ids.
 */
package com.sysalor.aiservice.service

import android.graphics.Bitmap

import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.energy.EnhanceSupperMultipartImpl
import com.sysalor.aiservice.repository.volcano.EngineRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 商品超清
 * @param handlerType String? 任务类型，启动服务时AIService会传递给你，回调时原样返回
 * @param pointId String? 点的id,用于后台统计
 * @param consumeType String 消费类型 1:积分，2：ab
 */
suspend fun energySupperEnhance(
    bitmap: Bitmap,
    aiServiceOptions: AiServiceOptions,
    handlerType: String? = null,
    pointId: String? = null,
    consumeType: String
): AiServiceResultBean = withContext(Dispatchers.IO) {
    // Either side above 4096 fails, so 4096 by 4096 is the largest accepted size.
    if (bitmap.width > 4096 || bitmap.height > 4096) {
        return@withContext AiServiceResultBean(
            ErrorCode.OTHER_ERROR,
            "width or height > 4096"
        )
    }
    // Null handlerType and pointId are sent as empty strings, and the repository's result is
    // returned directly.
    EngineRepository.instance.startEnergyService(
        "v3/increase",
        aiServiceOptions, EnhanceSupperMultipartImpl(
            bitmap,
            handlerType = handlerType ?: "",
            pointId = pointId ?: "",
            consumeType = consumeType,
            options = aiServiceOptions
        )
    )

}
