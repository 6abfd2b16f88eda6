/*
 * Builds the form parts for a face-swap request by uploading the face image and every template
 * image to the bucket, then sending only signed fields that carry the returned URLs. Templates
 * whose upload returns an empty string are dropped. If the face upload is empty or no template is
 * left, an exception is thrown. The signed fields are added and the temp folder is cleared only
 * after every upload has finished.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil

import okhttp3.MultipartBody

import org.json.JSONArray

class ImagesSwapFaceMultipartImpl(
    private val face: String,
    private val templates: List<String>,
    private val check: Int = 0,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
): Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGES_SWAP_FACE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        return mutableListOf<MultipartBody.Part>().apply {
            // The VIP flag selects which of the two type strings is passed to getDecryptAndSign.
            val type = if (options.isVip) {
                "99"
            } else {
                "50"
            }
            //上传原图
            val functionTag = aiFunType().functionTag()
            // If FileUtil finds no extension, ".webp" is used, and the same applies to each
            // template below.
            val faceExtension = FileUtil.getFileExtension(face) ?: ".webp"
            val uploadFaceImage = Bucket.uploadFile(functionTag, face, faceExtension, options)

            val modelUrlArray = JSONArray()
            templates.forEach {
                val modelExtension = FileUtil.getFileExtension(it) ?: ".webp"
                val uploadTemplateImage = Bucket.uploadFile(functionTag, it, modelExtension, options)
                if (uploadTemplateImage.isNotEmpty()) {
                    modelUrlArray.put(uploadTemplateImage)
                }
            }

            // One good template is enough: with three templates and two failed uploads, the
            // request still goes out with a one-element array.
            if (uploadFaceImage.isEmpty() || modelUrlArray.length() <= 0) {
                throw Exception("存储桶上传异常")
            }
            // JSONArray.toString escapes slashes, so the replace restores them: "a\/b.webp"
            // becomes "a/b.webp".
            val sign =
                ServiceConfigs.getDecryptAndSign(
                    type, aiFunType(),
                    "imagefile" to uploadFaceImage,
                    "modelfile" to modelUrlArray.toString().replace("\\/", "/"),
                    "check" to check.toString(),
                    "pointId" to pointId,
                    "consumeType" to consumeType
                )
            add(
                MultipartBody.Part.createFormData("decrypt", sign.first)
            )
            add(
                MultipartBody.Part.createFormData("sign", sign.second)
            )
            // This runs after the parts are added. It is not reached when the exception above is
            // thrown.
            FileUtil.clearFolder(AIServiceLib.tempFolder)
        }
    }
}
