/*
 * Prepares the ENERGY_ENHANCE multipart parts from an in-memory Bitmap. It first shrinks the
 * bitmap to at most 6553600 pixels, then encodes it as WEBP at quality 100 and passes the bytes to
 * Bucket.uploadFile. An empty returned name attaches the encoded bytes as an imageFile part.
 * Otherwise the name is signed as the imageFile parameter. Each branch ends with the decrypt and
 * sign fields, and unlike the other variants no temp folder is cleared.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

class EnhanceMultipartImpl(
    private var bitmap: Bitmap,
    private val handlerType: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.ENERGY_ENHANCE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val multipartBodyParts = ArrayList<MultipartBody.Part>()
        val outputStream = ByteArrayOutputStream()

        // Pixel budget for the encoded image; bitmaps above it are scaled down before encoding.
        var length = 6553600
        val aiServiceName = if (options.isVip) "99" else "50"

        // Shrink the bitmap until its pixel count is no more than length
        val bitmapLength = bitmap.width * bitmap.height
        if (bitmapLength.toFloat() > length) {
            var tamp = 1F
            // The factor grows by 1% per step until pixels divided by its square fit. For
            // 4000x3000, or 12,000,000 pixels, 31 steps give about 1.3613, which scales each side
            // by about 0.7346 to roughly 6,476,000 pixels.
            while (bitmapLength / (tamp * tamp) > length) {
                tamp *= 1.01f
            }
            // This reassigns the held bitmap, so a later call on the same instance starts from the
            // scaled copy.
            bitmap = AiServiceBitmapUtil.scaleBitmap(bitmap, 1 / tamp, 1 / tamp)
        }

        // The encoded bytes stay in outputStream and are read again with toByteArray for both the
        // upload and the inline part.
        bitmap.compress (Bitmap.CompressFormat.WEBP, 100, outputStream)

        val bucketPath =  aiFunType().functionTag()
        val bucketFileName = Bucket.uploadFile(bucketPath, outputStream.toByteArray(), options)

        // The inline file name ends in _enhance.jpg even though the bytes are WEBP-encoded.
        if (bucketFileName.isEmpty()) {
            val imageFileName =  "${System.currentTimeMillis()}_enhance.jpg"

            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))

            // 将文件字节数组转换为RequestBody
            val requestBody = RequestBody.create("app/octet-stream".toMediaTypeOrNull(), outputStream.toByteArray())

            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFile", imageFileName,  requestBody))

            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                    Pair("handle_type", handlerType),
                    Pair("pointId", pointId),
                    Pair("consumeType", consumeType)
                )

            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            // The bucket name replaces the bytes as the signed imageFile parameter, and no file
            // part is attached.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                Pair("handle_type", handlerType),
                Pair("imageFile", bucketFileName),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "sign", decryptAndSign.second
                )
            )
        }

        return multipartBodyParts
    }
}
