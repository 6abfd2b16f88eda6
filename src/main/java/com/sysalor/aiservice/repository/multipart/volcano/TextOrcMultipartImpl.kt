/*
 * Builds the form parts for a VOLC_TEXT_ORC request. The bitmap is encoded in memory and sent
 * under a time-based name, as for the other actions. Here, though, the file part is named
 * head_img, and signing goes through ServiceConfigs.getDecryptAndSign with aiFunType() instead of
 * an Action pair. That call also receives the fixed pairs type "auto" and approximate_pixel "0".
 * The decrypt and sign fields from its result end the list.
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
 * OCR (文字提取)
 */
class TextOrcMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VOLC_TEXT_ORC
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()

        // VIP gets "99" and others get "50"; the string is only handed to getDecryptAndSign as its
        // first argument.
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
        // Example: JPEG gives a name ending in "_text_orc.JPEG".
        val imageFileName =
            "${System.currentTimeMillis()}_text_orc.${options.bitmapCompress.name}"
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFileName",
                imageFileName
            )
        )
        val requestFile = outputStream.toByteArray()
            .toRequestBody("app/octet-stream".toMediaTypeOrNull())
        // Unlike the segment and flow builders, the bytes go under the field name head_img, while
        // the plain field keeps the name imageFileName.
        parts.add(
            MultipartBody.Part.createFormData(
                "head_img",
                imageFileName,
                requestFile
            )
        )
        // The action is passed as the AiFunAction value from aiFunType(), not as an alias string.
        // The type and approximate_pixel values are fixed and do not depend on options.
        val decryptAndSign = ServiceConfigs.getDecryptAndSign(
            customBeautyIntensity,
            aiFunType(),
            Pair("type", "auto"),
            Pair("approximate_pixel", "0"),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "decrypt",
                decryptAndSign.first
            )
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "sign",
                decryptAndSign.second
            )
        )
        return parts
    }
}
