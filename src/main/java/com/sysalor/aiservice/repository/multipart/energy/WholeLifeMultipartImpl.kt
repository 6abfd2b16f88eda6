/*
 * Builds the multipart form for the AiFunAction.WHOLE_LIFE request. The bitmap is shrunk to at
 * most about 1080 × 1080 pixels, encoded as JPEG and passed to Bucket.uploadFile. If that call
 * returns an empty string, the JPEG bytes go into the form as head_img and are left out of the
 * signed fields. Otherwise the returned string becomes the signed head_img field and no image part
 * is sent. In both cases the Pair from ServiceConfigs.getDecryptAndSign fills the decrypt and sign
 * parts, which come last.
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
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * AI人生
 */
class WholeLifeMultipartImpl(
    var bitmap: Bitmap,
    private val gender: String,
    private val racial: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.WHOLE_LIFE

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val stream = ByteArrayOutputStream()
        // Tier is "99" when options.isVip is true and "50" otherwise, and it is forwarded
        // unchanged to the signing call in both branches.
        val tier = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        var width1 = bitmap.width
        var height1 = bitmap.height
        // Shrink the image step by step until it has at most 1080 * 1080 pixels
        if (width1 * height1 > (1080 * 1080f)) {
            var ii = 1f
            // The divisor grows by 1% per step until the area over ii² fits. For 2160 × 2160
            // (4,665,600 pixels) the loop stops after 70 steps at ii ≈ 2.007, which gives a factor
            // near 0.498 on both axes.
            while ((width1 * height1) / (ii * ii) > (1080 * 1080f)) {
                ii *= 1.01f
            }
            // The scaled bitmap replaces the field, so a second call on the same instance starts
            // from the smaller image and skips the loop.
            bitmap = AiServiceBitmapUtil.scaleBitmap(
                bitmap,
                1 / ii,
                1 / ii
            )
        }
        // JPEG is fixed here whatever options.bitmapCompress holds, so the ".jpg" name below
        // matches the bytes.
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream
        )
        // The upload receives the same encoded bytes that are sent inline when it returns an empty
        // string.
        val imageUrl = Bucket.uploadFile(
            aiFunType().functionTag(),
            stream.toByteArray(),
            options
        )
        if (imageUrl.isEmpty()) {
            val imageFileName = "${System.currentTimeMillis()}_ai_life.jpg"
            list.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    imageFileName,
                    stream.toByteArray()
                        .toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            ServiceConfigs.getDecryptAndSign(
                tier,
                aiFunType(),
                "gender" to gender,
                "racial" to racial,
                "pointId" to pointId,
                "consumeType" to consumeType
            ).apply {
                list.add(MultipartBody.Part.createFormData("decrypt", this.first))
                list.add(MultipartBody.Part.createFormData("sign", this.second))
            }
        } else {
            // The returned string travels only inside the signed fields, so the list ends up with
            // just the decrypt and sign parts.
            ServiceConfigs.getDecryptAndSign(
                tier,
                aiFunType(),
                "head_img" to imageUrl,
                "gender" to gender,
                "racial" to racial,
                "pointId" to pointId,
                "consumeType" to consumeType
            ).apply {
                list.add(MultipartBody.Part.createFormData("decrypt", this.first))
                list.add(MultipartBody.Part.createFormData("sign", this.second))
            }
        }
        return list
    }
}
