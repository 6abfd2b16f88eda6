/*
 * Assembles the multipart body for a VOLC_IMAGE_FLOW call. getMultipartBodyParts compresses the
 * bitmap into a byte buffer and names it with the current time. It adds that name as a field and
 * the bytes as the file part, then appends the decrypt and sign strings from
 * ServiceConfigs.getVolcanoDecryptAndSign. The part order is fixed: imageFileName, imageFile,
 * decrypt, sign.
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

class ImageFlowMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VOLC_IMAGE_FLOW
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()

        val customBeautyIntensity = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        // Quality is 100; for a format that ignores quality, such as PNG, the value has no effect.
        // All encoded bytes stay in outputStream until toByteArray is called.
        bitmap.compress(
            options.bitmapCompress,
            100,
            outputStream
        )
        // Example: the JPEG format gives a name ending in "_image_flow.JPEG".
        val imageFileName =
            "${System.currentTimeMillis()}_image_flow.${options.bitmapCompress.name}"
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFileName",
                imageFileName
            )
        )
        val requestFile = outputStream.toByteArray()
            .toRequestBody("app/octet-stream".toMediaTypeOrNull())
        // The file part reuses imageFileName as its filename, so it always agrees with the
        // separate imageFileName field.
        parts.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                requestFile
            )
        )
        val decryptAndSignVolcano = ServiceConfigs.getVolcanoDecryptAndSign(
            customBeautyIntensity,
            Pair("Action", AiFunAction.VOLC_IMAGE_FLOW.aliasName),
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
