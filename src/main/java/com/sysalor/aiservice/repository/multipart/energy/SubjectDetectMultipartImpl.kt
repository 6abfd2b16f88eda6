/*
 * Builds the subject-detection form from an in-memory bitmap, compressed once to WebP at quality
 * 100. It first tries to upload those bytes to the bucket. On success only the URL travels, signed
 * under the "head_img" key. On failure the same bytes are attached directly as a "head_img" file
 * part, with a generated file name, a signature that omits the URL and a fixed "mattingType" of
 * "6". In both branches the signer's pair fills the "decrypt" and "sign" parts.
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

internal class SubjectDetectMultipartImpl(
    var bitmap: Bitmap,
    val pointId: String,
    val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.SUBJECT_DETECT

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val outputStream = ByteArrayOutputStream()
        val vipLevel = if (options.isVip) "99" else "50"
        // Compressing first lets both branches reuse one byte array, whether it is uploaded or
        // attached.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream)


        val url = Bucket.uploadFile(aiFunType().functionTag(), outputStream.toByteArray(), ".webp", options)
        // Unlike the mosaic form, a null or empty URL selects the direct-attachment branch instead
        // of throwing.
        if (url.isNullOrEmpty()) {
            // The name is the current millisecond count followed by "detect.webp", for example
            // 12345detect.webp, and the same name is used in both parts below.
            val fileName = "${System.currentTimeMillis()}detect.webp"
            list.add(MultipartBody.Part.createFormData("imageFileName", fileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    fileName,
                    RequestBody.create("app/octet-stream".toMediaTypeOrNull(), outputStream.toByteArray())
                )
            )

            // The signed pairs here carry no image reference, since the image travels as its own
            // part.
            val sign = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            list.add(MultipartBody.Part.createFormData("decrypt", sign.first))
            list.add(MultipartBody.Part.createFormData("sign", sign.second))
            list.add(MultipartBody.Part.createFormData("mattingType", "6"))
            return list
        }

        val sign = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            "head_img" to url,
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        list.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        list.add(MultipartBody.Part.createFormData("sign", sign.second))

        // Only the URL branch clears the temp folder, because the fallback branch returns before
        // this point.
        FileUtil.clearFolder(AIServiceLib.tempFolder)
        return list
    }
}
