/*
 * Builds an anime-expression request from one bitmap and a template. The image is WEBP-encoded at
 * quality 100 and sent as the "head_img" file part, with its name also in "imageFileName".
 * templateId, faceEnhance, pointId and consumeType are signed with the vip level, and the result
 * fills the closing "decrypt" and "sign" parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

/**
 * 动漫表情
 */
class DynamicFaceMultipartImpl(
    var bitmap: Bitmap,
    private val templateId: String,
    var faceEnhance: Boolean = true,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType() = AiFunAction.ENERGY_DYNAMIC_FACE

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        val vipLevel = if (options.isVip) "99" else "50"

        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        val fileName = AIServiceKey.getTaskId() + "_dynamic_face.webp"
        // The file name is the task-id prefix plus "_dynamic_face.webp" and is used for both the
        // name part and the file part.
        list.add(MultipartBody.Part.createFormData("imageFileName", fileName))
        list.add(
            MultipartBody.Part.createFormData(
                "head_img",
                fileName,
                RequestBody.create(
                    "app/octet-stream".toMediaTypeOrNull(),
                    byteArrayOutputStream.toByteArray()
                )
            )
        )

        // faceEnhance is signed as "true" or "false". It has a default but comes before required
        // parameters, so callers that omit it must pass the later arguments by name.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            Pair("templateId", templateId),
            Pair("faceEnhance", faceEnhance.toString()),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))
        return list
    }
}
