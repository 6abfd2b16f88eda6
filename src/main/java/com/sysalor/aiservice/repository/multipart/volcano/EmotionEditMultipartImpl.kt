/*
 * Builds the multipart form for the Volcano emoticon-editing action. The bitmap is compressed in
 * options.bitmapCompress at quality 100 and sent as imageFile, with the matching name in
 * imageFileName. Those parts are followed by decrypt and sign, taken from
 * ServiceConfigs.getVolcanoDecryptAndSign over the action name, the type passed in as
 * service_choice, pointId and consumeType.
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
 * 火山引擎表情制作
 */
class EmotionEditMultipartImpl(
    var bitmap: Bitmap,
    private val type: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.VOLC_EMOTICON_EDIT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val stream = ByteArrayOutputStream()
        // "99" when the options mark a VIP and "50" otherwise; the value only reaches the signing
        // call.
        val tier = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        bitmap.compress(options.bitmapCompress, 100, stream)
        // The name ends with the enum constant's name, such as ".WEBP", and begins with the
        // current time in milliseconds.
        val imageFileName =
            "${System.currentTimeMillis()}_image_flow.${options.bitmapCompress.name}"
        list.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
        list.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                stream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )
        )

        // The constructor's type is sent under the key service_choice, not under a key named type.
        ServiceConfigs.getVolcanoDecryptAndSign(
            tier,
            "Action" to AiFunAction.VOLC_EMOTICON_EDIT.aliasName,
            "service_choice" to type,
            "pointId" to pointId,
            "consumeType" to consumeType
        ).apply {
            list.add(MultipartBody.Part.createFormData("decrypt", this.first))
            list.add(MultipartBody.Part.createFormData("sign", this.second))
        }
        return list
    }
}
