/*
 * Submits an image for general segmentation with mattingType fixed at "6". The bitmap is encoded
 * once as WEBP and offered to Bucket.uploadFile. An empty returned url selects the multipart
 * fallback, which sends the bytes as a "head_img" file part. A non-empty url is instead signed
 * under the "head_img" key, and no file part is sent. Both branches sign mattingType, pointId and
 * consumeType, then add decrypt, sign and a plain mattingType part.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

class CutoutMultipartImpl(
    var bitmap: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType() = AiFunAction.ENERGY_GENERAL_SEGMENT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        val vipLevel = if (options.isVip) "99" else "50"

        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        // These bytes are the upload payload; the fallback reads the same stream again, so it
        // sends identical content.
        val byteArray = byteArrayOutputStream.toByteArray()
        // 上传公共图床
        val uploadImgUrl = Bucket.uploadFile(
            aiFunType().functionTag(),
            byteArray,
            options
        )

        // Emptiness is the only failure test here; any non-empty string is taken as the hosted
        // image url.
        if (uploadImgUrl.isEmpty()) {
            // 上传图床失败，多部分上传
            val fileName = AIServiceKey.getTaskId() + "_cutout.webp"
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
            val pair = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                Pair("mattingType", "6"),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )
            list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
            list.add(MultipartBody.Part.createFormData("sign", pair.second))
            // In both branches mattingType goes out twice: inside the signed data and as a plain
            // part.
            list.add(MultipartBody.Part.createFormData("mattingType", "6"))
        } else {
            // 上传成功，传接口
            val pair = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                Pair("mattingType", "6"),
                Pair("head_img", uploadImgUrl),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )
            list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
            list.add(MultipartBody.Part.createFormData("sign", pair.second))
            list.add(MultipartBody.Part.createFormData("mattingType", "6"))
            // 删除本地图片
            FileUtil.clearFolder(AIServiceLib.tempFolder)
        }

        return list
    }
}
