/*
 * Builds the form parts for an energy enhance request from a bitmap. getMultipartBodyParts first
 * shrinks the bitmap when it is over the pixel limit, then encodes it as WEBP at quality 100 and
 * passes the bytes to Bucket.uploadFile. If the upload returns a path, only decrypt and sign parts
 * are sent, and the path is one of the signed values. If it returns an empty string, the bytes are
 * sent as file parts, and decrypt and sign are built without the path. The scaled bitmap replaces
 * the field, so a later call starts from it.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class EnhanceSupperMultipartImpl(
    private var bitmap: Bitmap,
    private val handlerType: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.ENERGY_ENHANCE

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Tier string passed first to getDecryptAndSign in both branches: "99" when options.isVip
        // is set, otherwise "50".
        val addVipLevel = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        /**
         * 4194304
         * 图片尺寸不能超过4194304像素 超过需要进行降低分辨率
         */
        if (4194304f < (bitmap.width * bitmap.height).toFloat()) {
            var scale = 1.0f
            // Scale grows by 1% each pass until width*height/scale² is at or below the limit.
            // Example: 4000x3000 is 12,000,000 pixels, which needs scale² above about 2.861. That
            // takes 53 passes and gives scale ≈ 1.6945, so the bitmap is scaled by about 0.590 to
            // roughly 2361x1770, near 4.18 million pixels.
            while ((bitmap.width * bitmap.height).toFloat() / (scale * scale) > 4194304f) {
                scale *= 1.01f
            }
            bitmap = AiServiceBitmapUtil.scaleBitmap(bitmap, 1 / scale, 1 / scale)
        }

        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)

        // The same encoded bytes go to the upload and, when it returns an empty path, to the
        // imageFile part. ByteArrayOutputStream.toByteArray returns a new copy on each call.
        val imageFilePath = Bucket.uploadFile(aiFunType().functionTag(), byteArrayOutputStream.toByteArray(), options)
        if (imageFilePath.isEmpty()) {
            // Upload returned no path: send the image data itself
            val imageFileName = "${System.currentTimeMillis()}_enhance.jpg"
            list.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "imageFile",
                    imageFileName,
                    byteArrayOutputStream.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                addVipLevel, aiFunType(),
                "handle_type" to handlerType,
                "platFormId" to "newenergyincrease",
                "pointId" to pointId,
                "consumeType" to consumeType,
            )
            list.add(MultipartBody.Part.createFormData("decrypt", decrypt))
            list.add(MultipartBody.Part.createFormData("sign", sign))
        } else {
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                addVipLevel, aiFunType(),
                "handle_type" to handlerType,
                "platFormId" to "newenergyincrease",
                "imageFile" to imageFilePath,
                "pointId" to pointId,
                "consumeType" to consumeType,
            )
            list.add(MultipartBody.Part.createFormData("decrypt", decrypt))
            list.add(MultipartBody.Part.createFormData("sign", sign))
        }
        return list
    }
}
