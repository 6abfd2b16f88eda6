/*
 * Builds the multipart form for the MAGIC_CARTOON action from one bitmap and a style value. The
 * bitmap is encoded as JPEG at quality 100 and uploaded through Bucket under the action's function
 * tag. A non-empty URL is signed together with showType, pointId and consumeType, and only the
 * decrypt and sign fields are sent. An empty URL instead sends the image inline as head_img bytes
 * with a generated file name, while showType stays among the signed values.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 *
 * @param bitmap source bitmap
 * @param showType 风格类型，默认 "1"
 *
 * 动漫卡通化
 */
internal class MagicCartoonMultipartImpl(
    var bitmap: Bitmap,
    var showType: String = "1",
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction = AiFunAction.MAGIC_CARTOON

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // The VIP flag picks one of two fixed point strings, passed first to getDecryptAndSign in
        // either branch.
        val point = if (options.isVip) "99" else "50"

        val multipartBodies = mutableListOf<MultipartBody.Part>()
        val baos = ByteArrayOutputStream()
        // The bitmap is encoded at its current size; the same stream feeds both the upload and the
        // inline fallback.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val tag = aiFunType().functionTag()

        val imageUrl = Bucket.uploadFile(
            tag,
            baos.toByteArray(),
            ".jpg",
            options,
        )
        // Only an empty string counts as a failed upload.
        if (imageUrl.isEmpty()) {
            // 上传失败时直接提交图片数据
            val fileName = "${UUID.randomUUID()}_magic_cartoon.jpg"
            val bytes: ByteArray = baos.toByteArray()
            val body = RequestBody.create("app/octet-stream".toMediaTypeOrNull(), bytes)

            multipartBodies.add(MultipartBody.Part.createFormData("imageFileName", fileName))
            // The head_img part reuses the name sent in imageFileName, so both fields refer to one
            // file.
            multipartBodies.add(MultipartBody.Part.createFormData("head_img", fileName, body))

            // showType is signed in both branches, so the chosen style is sent whether or not the
            // upload worked.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                point,
                aiFunType(),
                "showType" to showType,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodies.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodies.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                point,
                aiFunType(),
                "showType" to showType,
                "head_img" to imageUrl,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodies.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodies.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        }

        // The list holds four parts after a failed upload and two after a successful one.
        return multipartBodies
    }
}
