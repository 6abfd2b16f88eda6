/*
 * Builds the multipart form parts for an image-to-image request and returns them from
 * getMultipartBodyParts for the caller to send. The image at filePath is decoded, re-encoded as
 * JPEG and uploaded through Bucket, and the config JSON gets a denoising strength derived from
 * similar. If the upload yields a URL, only signed fields are sent and the URL is passed only as a
 * signing input. If it yields an empty string, the raw JPEG bytes go as a file part instead.
 * Either way the list ends with decrypt, sign and content parts, in that order.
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
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * similar is treated as a percentage, and options decides both the VIP choice and the upload call.
 */
class Image2ImageMultipartImpl(
    // 图片文件
    var filePath: String,
    var configJson: String,
    var similar: Float,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // Chosen only by options.isVip and passed as the first argument of every getDecryptAndSign
        // call below.
        val videoType = if (options.isVip) "99" else "50"
        val tempList = mutableListOf<MultipartBody.Part>()
        val os = ByteArrayOutputStream()
        // The decoded bitmap is written as JPEG at quality 100 into os, whose bytes feed both the
        // upload and the fallback file part.
        val bitmap = AiServiceBitmapUtil.decodePath(filePath, 640, 640)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)

        // 相似度
        val jsonObject = JSONObject(configJson)
        // Converts the percentage into a strength: similar 50 gives 1 - 0.5 = "0.5", and similar
        // 75 gives "0.25". Higher similarity means lower denoising.
        jsonObject.put("denoising_strength", (1 - similar / 100).toString())
        // JSONObject.get throws if configJson has no "model" key; a model value that is not a
        // String becomes "".
        val platFormId = jsonObject.get("model") as? String ?: ""

        // An empty return is treated as a failed upload and selects the branch below.
        val imgUrl = Bucket.uploadFile(aiFunType().functionTag(), os.toByteArray(), options)
        if (imgUrl.isEmpty()) {
            // Upload failed: send the image bytes directly
            val imageFileName = "${System.currentTimeMillis()}_ai_painting.jpg"

            // The plain imageFileName field and the head_img file part share one timestamped name,
            // so the two match.
            tempList.add(
                MultipartBody.Part.createFormData(
                    "imageFileName",
                    imageFileName
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    imageFileName,
                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        os.toByteArray()
                    )
                )
            )

            // No URL exists in this branch, so only platFormId, pointId and consumeType are
            // signed, not the image.
            val signString = ServiceConfigs.getDecryptAndSign(
                videoType,
                aiFunType(),
                Pair("platFormId", platFormId),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )

            tempList.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    signString.first
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    signString.second
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "content", jsonObject.toString()
                )
            )
        } else {
            // The uploaded URL is signed under head_img. No separate head_img part is added, so
            // the URL is supplied only as a getDecryptAndSign input.
            val signString = ServiceConfigs.getDecryptAndSign(
                videoType,
                aiFunType(),
                Pair("platFormId", platFormId),
                Pair("head_img", imgUrl),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )

            tempList.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    signString.first
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    signString.second
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "content",
                    jsonObject.toString()
                )
            )
        }
        // Each call decodes and uploads again, so repeated calls repeat the upload.
        return tempList
    }

    override fun aiFunType(): AiFunAction = AiFunAction.IMAGE_TO_IMAGE
}
