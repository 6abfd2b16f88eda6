/*
 * Builds the multipart form for the image-extend request from a source bitmap and a mask bitmap.
 * Both are JPEG-encoded in memory and uploaded to the bucket. If both uploads succeed, the URLs go
 * inside the signed parameters; if either upload returns an empty string, the bytes are attached
 * as file parts instead. Either way ServiceConfigs.getDecryptAndSign supplies the decrypt and sign
 * fields, and configJson is reparsed and sent as content.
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
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class ExtendImageMultipartImpl(
    var bitmap: Bitmap,
    var maskBitmap: Bitmap,
    var configJson: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.EXTEND_IMAGE

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // Tier string passed to getDecryptAndSign: "99" when options.isVip, otherwise "50".
        val vip = if (options.isVip) "99" else "50"
        val multipartBodyParts: MutableList<MultipartBody.Part> = mutableListOf()

        val outputStream = ByteArrayOutputStream()
        // The same byte buffer is read again by the inline fallback, so the uploaded bytes and the
        // inline bytes are identical.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

        val maskOs = ByteArrayOutputStream()
        maskBitmap.compress(Bitmap.CompressFormat.JPEG, 100, maskOs)

        val path = aiFunType().functionTag()
        // Both uploads run before either result is checked, and both use the action's function tag
        // as the bucket path.
        val url = Bucket.uploadFile(path, outputStream.toByteArray(), options)
        val maskUrl = Bucket.uploadFile(path, maskOs.toByteArray(), options)
        // JSONObject throws a JSONException if configJson is not a valid JSON object, before any
        // part is added.
        val param = JSONObject(configJson)

        // One empty URL is enough to fall back. Even if the other upload succeeded, its URL is
        // dropped and both images go inline.
        if (url.isEmpty() || maskUrl.isEmpty()) {
            // Upload failed: send both images inline
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    name = "image",
                    filename = "${System.currentTimeMillis()}_ai_extend.jpg",
                    body = outputStream.toByteArray()
                        .toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    name = "mask",
                    filename = "${System.currentTimeMillis()}_ai_extend_mask.jpg",
                    body = maskOs.toByteArray()
                        .toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )

            // Inline case: only pointId and consumeType are signed, because the images travel as
            // the file parts above.
            val result = ServiceConfigs.getDecryptAndSign(
                vip, aiFunType(), "pointId" to pointId, "consumeType" to consumeType
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", result.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", result.second))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "content", param.toString()
                )
            )
        } else {
            // URL case: both uploaded URLs are signed together with pointId and consumeType, and
            // no image bytes are sent.
            val result = ServiceConfigs.getDecryptAndSign(
                vip,
                aiFunType(),
                "image" to url,
                "mask" to maskUrl,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", result.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", result.second))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "content", param.toString()
                )
            )
        }

        return multipartBodyParts
    }
}
