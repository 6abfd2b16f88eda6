/*
 * Builds the form parts for a masked local edit from a source bitmap, a mask bitmap and prompt
 * text. Both bitmaps are compressed to JPEG at quality 100 and uploaded to the bucket. If both
 * uploads return a non-empty reference, the signed fields carry those references. Otherwise both
 * images are sent inline as file parts, and the signature covers only pointId and consumeType.
 * Both paths end with the decrypt, sign and content parts, where content is the prompt JSON.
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

import org.json.JSONObject

class LocalEditMultipartImpl(
    var source: Bitmap,
    var mask: Bitmap,
    var prompt: String,
    var negativePrompt: String = "",
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
): Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.LOCAL_EDIT
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        return mutableListOf<MultipartBody.Part>().apply {
            // The VIP flag selects which of the two type strings is signed.
            val type = if (options.isVip) {
                "99"
            }else {
                "50"
            }

            val sourceByteArray = ByteArrayOutputStream()
            source.compress(Bitmap.CompressFormat.JPEG, 100, sourceByteArray)
            val maskByteArray = ByteArrayOutputStream()
            mask.compress(Bitmap.CompressFormat.JPEG, 100, maskByteArray)
            // The mask bytes are copied out once and reused for both the upload and the fallback
            // body. The source bytes are read from the stream each time they are needed.
            val maskData = maskByteArray.toByteArray()

            val paramJsonObject = JSONObject()
            paramJsonObject.put("prompt", prompt)
            // negativePrompt defaults to an empty string, so the negative_prompt key is always
            // present in content.
            paramJsonObject.put("negative_prompt", negativePrompt)

            //上传原图
            val functionTag = aiFunType().functionTag()
            val uploadSourceImage = Bucket.uploadFile(functionTag, sourceByteArray.toByteArray(), ".jpg", options)
            val uploadMaskImage = Bucket.uploadFile(functionTag, maskData, ".jpg", options)

            val content = paramJsonObject.toString()
            // This media type is used only by the inline parts in the fallback branch.
            val mediaType = "app/octet-stream".toMediaTypeOrNull()
            // If either upload returns an empty string, both images go inline, even when the other
            // upload succeeded.
            if (uploadSourceImage.isNotEmpty() && uploadMaskImage.isNotEmpty()) {
                //走桶
                val sign =
                    ServiceConfigs.getDecryptAndSign(
                        type,
                        aiFunType(),
                        "image" to uploadSourceImage,
                        "mask" to uploadMaskImage,
                        "pointId" to pointId,
                        "consumeType" to consumeType
                    )
                // The order is decrypt, sign, then content, the same order the fallback branch
                // uses after its file parts.
                add(
                    MultipartBody.Part.createFormData("decrypt", sign.first)
                )
                add(
                    MultipartBody.Part.createFormData("sign", sign.second)
                )
                //params
                add(
                    MultipartBody.Part.createFormData("content", content)
                )
            } else {
                // The file names come from separate clock reads, so the source and mask timestamps
                // may differ.
                add(
                    MultipartBody.Part.createFormData(
                        "image",
                        "${System.currentTimeMillis()}_source.jpg",
                        sourceByteArray.toByteArray().toRequestBody(mediaType)
                    )
                )

                add(
                    MultipartBody.Part.createFormData(
                        "mask",
                        "${System.currentTimeMillis()}_mask.jpg",
                        maskData.toRequestBody(mediaType)
                    )
                )

                // params
                val sign = ServiceConfigs.getDecryptAndSign(
                    type, aiFunType(), "pointId" to pointId, "consumeType" to consumeType
                )

                // In this branch the signature covers only pointId and consumeType, because the
                // images travel as parts and not as references.
                add(
                    MultipartBody.Part.createFormData("decrypt", sign.first)
                )
                add(
                    MultipartBody.Part.createFormData("sign", sign.second)
                )

                // The content part holds the same prompt JSON as in the upload branch.
                add(MultipartBody.Part.createFormData("content", content))
            }
        }
    }
}
