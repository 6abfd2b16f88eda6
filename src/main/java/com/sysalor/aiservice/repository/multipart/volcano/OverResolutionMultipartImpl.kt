/*
 * Produces the form parts for a VOLC_OVER_RESOLUTION request. Each call to getMultipartBodyParts
 * re-encodes the current bitmap with the format in options and stamps a fresh time-based name. It
 * adds the name and the image bytes, then two fields holding the first and second values of the
 * pair that ServiceConfigs.getVolcanoDecryptAndSign returns. Only that call sees pointId,
 * consumeType and the VIP-based string.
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
 * Super_Resolution (超分辨率)
 */
class OverResolutionMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    val options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VOLC_OVER_RESOLUTION
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()

        // The choice between "99" and "50" depends only on options.isVip and feeds only the
        // signing call.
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
        // Example: the WEBP format gives "<millis>_over_resolution.WEBP", with the enum name
        // written as it is.
        val imageFileName =
            "${System.currentTimeMillis()}_over_resolution.${options.bitmapCompress.name}"
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFileName",
                imageFileName
            )
        )
        // The bytes go out as a body typed "app/octet-stream", built from the buffer filled by
        // compress above.
        val requestFile = outputStream.toByteArray()
            .toRequestBody("app/octet-stream".toMediaTypeOrNull())
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                requestFile
            )
        )
        // The action alias, pointId and consumeType are passed as name-value pairs; the returned
        // pair's first value is sent as decrypt and its second as sign.
        val decryptAndSignVolcano = ServiceConfigs.getVolcanoDecryptAndSign(
            customBeautyIntensity,
            Pair("Action", AiFunAction.VOLC_OVER_RESOLUTION.aliasName),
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
