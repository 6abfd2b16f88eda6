/*
 * Runs the same enhancement flow for an image file path, on the IO dispatcher. Only the file's
 * header is read to check the 4096-pixel limit. The path itself, not decoded pixels, then goes
 * into the multipart body sent to the engine repository's "v3/increase" service.
 */
package com.sysalor.aiservice.service

import android.graphics.BitmapFactory

import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.energy.Enhance3MultipartImpl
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
    path: String,
    aiServiceOptions: AiServiceOptions,
    handlerType: String? = null,
    pointId: String? = null,
    consumeType: String
): AiServiceResultBean = withContext(Dispatchers.IO) {
    // Only the image bounds are decoded, to check the size limit
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
    // outHeight.
    BitmapFactory.decodeFile(path, options)
    // If the file cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1. Neither
    // exceeds 4096, so the check passes and the request still goes ahead.
    if (options.outWidth > 4096 || options.outHeight > 4096) {
        return@withContext AiServiceResultBean(
            ErrorCode.OTHER_ERROR,
            "width or height > 4096"
        )
    }
    // The Enhance3 multipart implementation takes the path, and null ids become empty strings.
    EngineRepository.instance.startEnergyService(
        "v3/increase",
        aiServiceOptions, Enhance3MultipartImpl(
            path,
            handlerType = handlerType ?: "",
            pointId = pointId ?: "",
            consumeType = consumeType,
            options = aiServiceOptions
        )
    )

}
