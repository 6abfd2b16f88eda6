/*
 * Runs the enhancement flow for a content Uri on the IO dispatcher. A stream is opened through the
 * library's shared context, and only the image dimensions are decoded from it. That check rejects
 * images over 4096 pixels on either side. If the image passes, the Uri itself is handed to a
 * multipart body, which is posted to the engine repository's "v3/increase" service.
 */
package com.sysalor.aiservice.service

import android.graphics.BitmapFactory
import android.net.Uri

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.energy.Enhance2MultipartImpl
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
    imageUri: Uri,
    aiServiceOptions: AiServiceOptions,
    handlerType: String? = null,
    pointId: String? = null,
    consumeType: String
): AiServiceResultBean = withContext(Dispatchers.IO) {
    // Only the image bounds are decoded, to check the size limit
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // use closes the stream once the bounds decode finishes. If openInputStream returns null,
    // nothing is decoded and the options keep their initial values.
    AIServiceLib.context.contentResolver.openInputStream(imageUri)?.use {
        BitmapFactory.decodeStream(
            it,
            null,
            options
        )
    }
    // Without a readable stream, outWidth and outHeight are not above 4096, so this check lets the
    // request through.
    if (options.outWidth > 4096 || options.outHeight > 4096) {
        return@withContext AiServiceResultBean(
            ErrorCode.OTHER_ERROR,
            "width or height > 4096"
        )
    }
    // Null handlerType and pointId become empty strings before the Enhance2 body is built.
    EngineRepository.instance.startEnergyService(
        "v3/increase",
        aiServiceOptions, Enhance2MultipartImpl(
            imageUri,
            handlerType = handlerType ?: "",
            pointId = pointId ?: "",
            consumeType = consumeType,
            options = aiServiceOptions
        )
    )

}
