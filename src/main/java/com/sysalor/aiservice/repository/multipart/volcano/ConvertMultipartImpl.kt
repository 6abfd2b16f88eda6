/*
 * Builds the multipart form for the Volcano photo-conversion action. The bitmap is encoded with
 * options.bitmapCompress at quality 100, and its bytes go into an imageFile part, preceded by an
 * imageFileName part carrying the same name. The Pair that ServiceConfigs.getVolcanoDecryptAndSign
 * returns for the action name, pointId and consumeType then supplies the decrypt and sign parts,
 * in that order.
 */
package com.sysalor.aiservice.repository.multipart.volcano

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * 火山引擎照片转绘
 */
class ConvertMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    val options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.VOLC_CONVERT_PHOTO

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val stream = ByteArrayOutputStream()
        // Picks "99" when options.isVip holds and "50" otherwise, to be passed to the signing
        // call.
        val tier = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        bitmap.compress(options.bitmapCompress, 100, stream)
        // The suffix is the CompressFormat constant name as written, for example ".JPEG", and the
        // timestamp prefix keeps names from repeated calls apart.
        val imageFileName =
            "${System.currentTimeMillis()}_convert.${options.bitmapCompress.name}"
        list.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
        list.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                stream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )
        )
        ServiceConfigs.getVolcanoDecryptAndSign(
            tier,
            "Action" to AiFunAction.VOLC_CONVERT_PHOTO.aliasName,
            "pointId" to pointId,
            "consumeType" to consumeType
        ).apply {
            list.add(MultipartBody.Part.createFormData("decrypt", this.first))
            list.add(MultipartBody.Part.createFormData("sign", this.second))
        }
        return list
    }
}
