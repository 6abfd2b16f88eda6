/*
 * Builds the multipart form for the Volcano photo-enhancement action. The bitmap is compressed in
 * options.bitmapCompress at quality 100 and attached as imageFile, and its generated name is also
 * sent on its own as imageFileName. The Pair that ServiceConfigs.getVolcanoDecryptAndSign returns
 * for the action name, pointId and consumeType supplies the closing decrypt and sign parts.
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
 * 火山引擎画质增强
 */
class EnhanceMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.VOLC_ENHANCE_PHOTO

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val stream = ByteArrayOutputStream()
        // Tier is "99" for VIP options and "50" otherwise, and it is consumed only by the signing
        // call.
        val tier = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        bitmap.compress(options.bitmapCompress, 100, stream)
        // Both parts share this name, whose extension is the enum constant's name (".PNG" for PNG)
        // and whose prefix is the millisecond clock.
        val imageFileName =
            "${System.currentTimeMillis()}_enhance.${options.bitmapCompress.name}"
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
            "Action" to AiFunAction.VOLC_ENHANCE_PHOTO.aliasName,
            "pointId" to pointId,
            "consumeType" to consumeType
        ).apply {
            list.add(MultipartBody.Part.createFormData("decrypt", this.first))
            list.add(MultipartBody.Part.createFormData("sign", this.second))
        }
        return list
    }
}
