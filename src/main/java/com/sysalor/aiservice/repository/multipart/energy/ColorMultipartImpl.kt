/*
 * Sends a bitmap for the color-change energy action. The image is encoded as WEBP at quality 100
 * and uploaded as the "head_img" file part, named after AIServiceKey.getTaskId() plus
 * "_color.webp", with the same name repeated in an "imageFileName" part. Only pointId and
 * consumeType are signed, with the vip level, and the returned pair fills the trailing "decrypt"
 * and "sign" parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

class ColorMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType() = AiFunAction.ENERGY_CHANGE_COLOR

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        val vipLevel = if (options.isVip) "99" else "50"

        // Compression has to finish before toByteArray is read below, otherwise the file part
        // would carry no bytes.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        val fileName = AIServiceKey.getTaskId() + "_color.webp"
        list.add(MultipartBody.Part.createFormData("imageFileName", fileName))
        list.add(
            MultipartBody.Part.createFormData(
                "head_img",
                fileName,
                RequestBody.create(
                    "app/octet-stream".toMediaTypeOrNull(),
                    byteArrayOutputStream.toByteArray()
                )
            )
        )
        // Neither the image bytes nor the file name are passed to signing.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))
        return list
    }
}
