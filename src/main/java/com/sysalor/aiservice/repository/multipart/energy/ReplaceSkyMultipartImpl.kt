/*
 * Builds the multipart form for sky replacement without any Bucket upload. The bitmap is encoded
 * to WEBP at quality 100 and sent inline, alongside its file name and a decrypt/sign pair that
 * covers pointId and consumeType.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class ReplaceSkyMultipartImpl(
    var bitmap: Bitmap, private val pointId: String, private val consumeType: String,var options: AiServiceOptions
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.ENERGY_REPLACE_SKY
    }

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val inputStream = ByteArrayOutputStream()

        // First argument to getDecryptAndSign, chosen only by options.isVip.
        val noWaterApi = if (options.isVip) "99" else "50"

        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, inputStream)
        // This timestamped name is sent both as the imageFileName field and as the file name of
        // the head_img part.
        val fileName = "${System.currentTimeMillis()}_replaceSky.webp"
        multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", fileName))


        // The image bytes go under head_img, not imageFile, and the bitmap is not resized first.
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "head_img", fileName, inputStream.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )
        )
        val signPair = ServiceConfigs.getDecryptAndSign(noWaterApi, aiFunType(), "pointId" to pointId, "consumeType" to consumeType)
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", signPair.first))
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "sign", signPair.second
            )
        )
        return multipartBodyParts
    }
}
