/*
 * Builds the form parts for one VOLC_GENERAL_SEGMENT request from a bitmap. getMultipartBodyParts
 * encodes the bitmap in memory and sends it under a generated name, both as a plain field and as
 * the file part. It then adds decrypt and sign fields, taken from the pair that ServiceConfigs
 * returns. pointId, consumeType and the VIP choice reach the request only through that signing
 * call.
 */
package com.sysalor.aiservice.repository.multipart.volcano

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @desc
 * General_Seg (纯扣图)
 */
class GeneralSegmentMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VOLC_GENERAL_SEGMENT
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()

        // VIP users get "99" and everyone else gets "50". The value is used only as the first
        // argument of the signing call below.
        val customBeautyIntensity = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        bitmap.compress(
            options.bitmapCompress,
            100,
            outputStream
        )
        // Example: with PNG as the format, the name ends in "_general_segment.PNG", because the
        // enum name is upper case. The millisecond prefix differs on each call.
        val imageFileName =
            "${System.currentTimeMillis()}_general_segment.${options.bitmapCompress.name}"
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFileName",
                imageFileName
            )
        )
        val requestFile = outputStream.toByteArray()
            .toRequestBody("app/octet-stream".toMediaTypeOrNull())
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                requestFile
            )
        )
        // The Action pair uses the alias of the same constant that aiFunType returns, so the
        // signed action is the one this part list is built for.
        val decryptAndSignVolcano = ServiceConfigs.getVolcanoDecryptAndSign(
            customBeautyIntensity,
            Pair("Action", AiFunAction.VOLC_GENERAL_SEGMENT.aliasName),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "decrypt",
                decryptAndSignVolcano.first
            )
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "sign",
                decryptAndSignVolcano.second
            )
        )
        return parts
    }
}
