/*
 * Builds the multipart form for an age-change request from an in-memory Bitmap. The image is
 * WEBP-encoded and uploaded as head_img under a generated name, which is also sent as
 * imageFileName. The target age, pointId and consumeType are signed through
 * ServiceConfigs.getDecryptAndSign, and the pair is sent as the "decrypt" and "sign" parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

//修改年龄
class ChangeAgeMultipartImpl(
    var bitmap: Bitmap,// 提交的图片 被改变年龄的图片
    private val age: Int,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The level is "99" when options.isVip is set and "50" otherwise. It reaches the server
        // only through the signing call.
        var vipLevel = "50"
        if (options.isVip) {
            vipLevel = "99"
        }
        // The bitmap is encoded at quality 100 into the buffer. The buffer is read only once, when
        // the head_img body is created below.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        // The name has the form "<millis>_change_age.webp" and is reused as both the field value
        // and the file part's filename.
        val fileName = "${System.currentTimeMillis()}_change_age.webp"
        multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", fileName))
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "head_img", fileName,
                byteArrayOutputStream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )
        )

        // The age is signed as its decimal string, so 30 becomes "30". No range check is applied,
        // so zero or negative values pass through unchanged.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel = vipLevel,
            aiFunType = aiFunType(),
            Pair("ageInfos", age.toString()),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", pair.second))
        return multipartBodyParts
    }

    override fun aiFunType() = AiFunAction.ENERGY_CHANGE_AGE

}
