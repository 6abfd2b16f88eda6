/*
 * Sends an in-memory bitmap for enhancement, with the whole call running on the IO dispatcher. Any
 * bitmap wider or taller than 4096 pixels gets an error result, and no request is built for it. A
 * bitmap within the limit is wrapped with the options and ids in a multipart body. That body goes
 * to the engine repository's "v3/increase" service, whose result is returned as is.
 */
package com.sysalor.aiservice.service

import android.graphics.Bitmap

import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.energy.EnhanceMultipartImpl
import com.sysalor.aiservice.repository.volcano.EngineRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 美图超清
 * @param handlerType String? 任务类型，启动服务时AIService会传递给你，回调时原样返回
 * @param pointId String? 点的id,用于后台统计
 * @param consumeType String 消费类型 1:积分，2：ab
 */
suspend fun energyEnhance(
    bitmap: Bitmap,
    aiServiceOptions: AiServiceOptions,
    handlerType: String? = null,
    pointId: String? = null,
    consumeType: String
): AiServiceResultBean = withContext(Dispatchers.IO) {
    // The limit includes 4096 itself, so a 4096 by 3000 bitmap passes and a 4097 by 10 bitmap
    // fails.
    if (bitmap.width > 4096 || bitmap.height > 4096) {
        return@withContext AiServiceResultBean(
            ErrorCode.OTHER_ERROR,
            "width or height > 4096"
        )
    }
    // Null handlerType and pointId are sent as empty strings.
    EngineRepository.instance.startEnergyService(
        "v3/increase",
        aiServiceOptions, EnhanceMultipartImpl(
            bitmap,
            handlerType = handlerType ?: "",
            pointId = pointId ?: "",
            consumeType = consumeType,
            options = aiServiceOptions
        )
    )

}
