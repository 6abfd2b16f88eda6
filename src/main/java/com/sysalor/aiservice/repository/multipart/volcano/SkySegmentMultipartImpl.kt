/*
 * Creates the multipart parts for a VOLC_SKY_SEGMENT request from one bitmap. The image is
 * compressed at quality 100 into memory and sent as the imageFile part, with its generated name
 * also sent as the imageFileName field. A signing call to ServiceConfigs, given the VIP-based
 * string, the action alias, pointId and consumeType, supplies the decrypt and sign fields that
 * close the list.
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
 * Sky_Seg (天空分割)
 */
class SkySegmentMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    val options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VOLC_SKY_SEGMENT
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()

        // A VIP flag yields "99" and anything else yields "50"; this string is not sent as a field
        // of its own.
        val customBeautyIntensity = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        // The format comes from options.bitmapCompress and also sets the extension in the file
        // name below, so the two always match.
        bitmap.compress(
            options.bitmapCompress,
            100,
            outputStream
        )
        // Example: PNG produces a name ending in "_sky_segment.PNG".
        val imageFileName =
            "${System.currentTimeMillis()}_sky_segment.${options.bitmapCompress.name}"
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
        // The decrypt and sign parts are appended after the image, in that order, from the pair's
        // first and second values.
        val decryptAndSignVolcano = ServiceConfigs.getVolcanoDecryptAndSign(
            customBeautyIntensity,
            Pair("Action", AiFunAction.VOLC_SKY_SEGMENT.aliasName),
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
