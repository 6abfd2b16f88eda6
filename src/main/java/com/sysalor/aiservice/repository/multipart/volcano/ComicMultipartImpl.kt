/*
 * Builds the multipart form for the Volcano cartoon action. The bitmap is encoded once in
 * options.bitmapCompress at quality 100 and sent as imageFile, with its file name repeated in
 * imageFileName. These are followed by the decrypt and sign parts, taken from the Pair that
 * ServiceConfigs.getVolcanoDecryptAndSign returns for the action name, cartoon_type, a fixed
 * rotation of "0", pointId and consumeType.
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
 * 火山引擎漫画
 */
class ComicMultipartImpl(
    var bitmap: Bitmap,
    private val type: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.VOLC_JP_CARTOON

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val stream = ByteArrayOutputStream()
        // "99" for VIP options and "50" otherwise; it only feeds the signing call.
        val tier = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        bitmap.compress(options.bitmapCompress, 100, stream)
        // The extension is the enum constant's name, so a PNG setting yields a name ending in
        // ".PNG". The millisecond prefix makes names from separate calls differ.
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

        ServiceConfigs.getVolcanoDecryptAndSign(
            tier,
            "Action" to AiFunAction.VOLC_JP_CARTOON.aliasName,
            "cartoon_type" to type,
            "rotation" to "0",
            "pointId" to pointId,
            "consumeType" to consumeType
        ).apply {
            list.add(MultipartBody.Part.createFormData("decrypt", this.first))
            list.add(MultipartBody.Part.createFormData("sign", this.second))
        }
        return list
    }
}
