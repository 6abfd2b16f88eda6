/*
 * Builds the multipart form for an image-to-image request from an image file on disk. The file is
 * decoded with 640 by 640 bounds, JPEG-encoded in memory and uploaded to the bucket. The returned
 * URL is signed as head_img; if the upload returns an empty string, the bytes are attached as a
 * head_img file part instead. configJson gains the similarity value, and its model entry is also
 * signed as platFormId.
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
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class Image2Image2MultipartImpl(
    var filePath: String,
    var configJson: String,
    var similar: Float,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.IMAGE_TO_IMAGE

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val vip = if (options.isVip) "99" else "50"
        val multipartBodyParts: MutableList<MultipartBody.Part> = mutableListOf()
        val outputStream = ByteArrayOutputStream()
        AiServiceBitmapUtil.decodePath(filePath, 640, 640)
            .compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val param = JSONObject(configJson)
        // The float is stored in its string form, so 0.75f becomes "0.75" rather than a JSON
        // number.
        param.put("denoising_strength", similar.toString())
        // The index syntax calls JSONObject.get, which throws a JSONException when configJson has
        // no model key.
        val pId = param["model"]
        // A model value that is present but not a String, such as a number, yields an empty
        // platFormId.
        val platFormId: String = pId as? String ?: ""
        val path = aiFunType().functionTag()
        val url = Bucket.uploadFile(path, outputStream.toByteArray(), options)
        if (url.isEmpty()) {
            // Upload failed: send the image inline
            val name: String = "${System.currentTimeMillis()}_ai_painting.jpg"
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    name = "imageFileName", value = name
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    name = "head_img", filename = name, body = outputStream.toByteArray()
                        .toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            // Inline case: only platFormId, pointId and consumeType are signed, and the image
            // travels as the file part above.
            val result = ServiceConfigs.getDecryptAndSign(
                vip,
                aiFunType(),
                "platFormId" to platFormId, "pointId" to pointId, "consumeType" to consumeType
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", result.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", result.second))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "content", param.toString()
                )
            )
        } else {
            // URL case: the uploaded URL takes the place of the file part and is signed under the
            // same head_img key.
            val result = ServiceConfigs.getDecryptAndSign(
                vip,
                aiFunType(),
                "platFormId" to platFormId,
                "head_img" to url,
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
