/*
 * Builds the multipart form parts for a hair-style request from an in-memory Bitmap and a config
 * JSON string. The bitmap is compressed to JPEG at quality 100 and uploaded through Bucket under
 * the CHANGE_HAIR_STYLE tag. It is then either signed as a head_img URL or, when the upload
 * returns an empty string, embedded as a head_img file part. The parts always end with decrypt,
 * sign and content.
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
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * source and options are vars that are read only when getMultipartBodyParts runs, and checkValue
 * defaults to 0.
 */
internal class ChangeHairStyleMultipartImpl(
    var source: Bitmap,
    private val configJson: String,

    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,

    private val checkValue: Int = 0
) : Multipart {
    override fun aiFunType() = AiFunAction.CHANGE_HAIR_STYLE

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // Uses the same VIP mapping: "99" for VIP, "50" otherwise.
        val vipLevel = if (options.isVip) "99" else "50"
        val multipartBodyList = arrayListOf<MultipartBody.Part>()
        val outputStream = ByteArrayOutputStream()
        source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // Parsing comes before the upload, so a malformed configJson throws JSONException before
        // anything is uploaded. The content sent is the re-serialized object rather than the
        // original string, so its formatting may differ.
        val json = JSONObject(configJson)

        val bucketTag = aiFunType().functionTag()
        val sourceUrl = Bucket.uploadFile(bucketTag, outputStream.toByteArray(), ".jpg", options)
        val content = json.toString()
        // Without an uploaded URL the image bytes go into the request itself
        if (sourceUrl.isEmpty()) {
            // Unlike the clothes request, no imageFileName field is sent, and the name only labels
            // the head_img part.
            val sourceFileName = "${System.currentTimeMillis()}_source.jpg"

            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "head_img",
                    filename = sourceFileName,
                    body = RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        outputStream.toByteArray()
                    )
                )
            )

            // In the embedded case, only check, pointId and consumeType are signed, and the image
            // bytes are not.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                "check" to checkValue.toString(),
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "decrypt",
                    value = decryptAndSign.first
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "sign",
                    value = decryptAndSign.second
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "content",
                    value = content
                )
            )
        } else {
            // The uploaded URL is signed under head_img ahead of the three fixed params.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                "head_img" to sourceUrl,
                "check" to checkValue.toString(),
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "decrypt",
                    value = decryptAndSign.first
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "sign",
                    value = decryptAndSign.second
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "content",
                    value = content
                )
            )
        }
        return multipartBodyList
    }
}
