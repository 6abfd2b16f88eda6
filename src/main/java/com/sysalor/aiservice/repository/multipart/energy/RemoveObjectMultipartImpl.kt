/*
 * Builds the multipart form for object removal on an image. The source and mask bitmaps are each
 * stretched up to sides divisible by 8, encoded as WEBP at quality 100 and uploaded through
 * Bucket. When both uploads return a URL, only a decrypt/sign pair is sent, with the URLs signed
 * inside it. Otherwise the raw WEBP bytes of both images go as file parts, and the signature
 * covers only pointId and consumeType. getMultipartBodyParts also swaps the held bitmaps for the
 * resized copies.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *
 * 抠图，消除
 *
 */
internal class RemoveObjectMultipartImpl(
    private var sourceBitmap: Bitmap, private var maskBitmap: Bitmap, private val pointId: String, private val consumeType: String, var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.ENERGY_REMOVE_OBJECT
    }

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        // First argument to getDecryptAndSign, chosen only by options.isVip.
        val noWaterApi = if (options.isVip) "99" else "50"


        // 必须8的倍数
        val reSourceBitmapW: Int = (sourceBitmap?.width!! / 8 + (if (sourceBitmap?.width!! % 8 == 0) 0 else 1)) * 8
        val reSourceBitmapH: Int = (sourceBitmap?.height!! / 8 + (if (sourceBitmap?.height!! % 8 == 0) 0 else 1)) * 8
        // With filter set to false, scaling samples existing pixels and does not blend new ones.
        val reSourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, reSourceBitmapW, reSourceBitmapH, false)
        // Keeps the resized copy, so a repeat call finds both sides already divisible by 8 and
        // leaves the size unchanged.
        sourceBitmap = reSourceBitmap
        val sourceBitmapStream = ByteArrayOutputStream()
        reSourceBitmap?.compress(Bitmap.CompressFormat.WEBP, 100, sourceBitmapStream)

        // The mask is rounded on its own, so source and mask end with equal sizes whenever they
        // start with equal sizes.
        val reMaskBitmapW: Int = (maskBitmap?.width!! / 8 + (if (maskBitmap?.width!! % 8 == 0) 0 else 1)) * 8
        val reMaskBitmapH: Int = (maskBitmap?.height!! / 8 + (if (maskBitmap?.height!! % 8 == 0) 0 else 1)) * 8
        val reMaskBitmap = Bitmap.createScaledBitmap(maskBitmap, reMaskBitmapW, reMaskBitmapH, false)
        maskBitmap = reMaskBitmap
        val maskBitmapStream = ByteArrayOutputStream()
        reMaskBitmap?.compress(Bitmap.CompressFormat.WEBP, 100, maskBitmapStream)
        val functionTag = aiFunType().functionTag()
        // Both images are uploaded before either result is checked, and an empty URL counts as a
        // failed upload.
        val sourceBitmapUrl = Bucket.uploadFile(functionTag, sourceBitmapStream.toByteArray(), ".webp",options)
        val maskBitmapUrl = Bucket.uploadFile(functionTag, maskBitmapStream.toByteArray(), ".webp",options)

        // A failure of either upload makes both images go inline, so a single successful upload is
        // not used.
        if (sourceBitmapUrl.isEmpty() || maskBitmapUrl.isEmpty()) {
            val imageFileName = "${System.currentTimeMillis()}_retouch.webp"
            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "imageFile", imageFileName, sourceBitmapStream.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )

            val maskImageFileName = "${System.currentTimeMillis()}_retouch.webp"
            multipartBodyParts.add(MultipartBody.Part.createFormData("maskImageFileName", maskImageFileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "maskImageFile", maskImageFileName, maskBitmapStream.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )

            // In the inline case the signature covers only pointId and consumeType, not the
            // images.
            val signPair = ServiceConfigs.getDecryptAndSign(noWaterApi, aiFunType(), "pointId" to pointId, "consumeType" to consumeType)
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", signPair.first))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "sign", signPair.second
                )
            )
        } else {
            // Signs the two URLs together with pointId and consumeType, and no image bytes are
            // sent.
            val signPair = ServiceConfigs.getDecryptAndSign(
                noWaterApi,
                aiFunType(),
                "imageFile" to sourceBitmapUrl,
                "maskImageFile" to maskBitmapUrl,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", signPair.first))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "sign", signPair.second
                )
            )
        }
        return multipartBodyParts
    }
}
