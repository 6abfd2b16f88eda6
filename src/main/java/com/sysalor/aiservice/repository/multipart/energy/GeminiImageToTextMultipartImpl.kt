/*
 * Prepares the multipart form for the GPT_GEMINI action, with at most one attached file. A
 * RequestData model holding the language and the system constant gets file data when a suitable
 * file path is given. The model is then serialized with Gson into the content field. The decrypt
 * and sign fields are generated by signing only pointId, consumeType and the fixed model value.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.util.Base64
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.FileData
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.constans.GeminiConstant
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import com.google.gson.Gson
import okhttp3.MultipartBody

class GeminiImageToTextMultipartImpl(
    var language: String,
    var filePath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.GPT_GEMINI

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val model: RequestData = RequestData(emptyList<Any>(), language, GeminiConstant.INSTANCE.getSYSTEM())

        // An empty path leaves the model without file data. Files whose MIME type contains "audio"
        // or "video" are also skipped, so they are never uploaded or attached. The match is a
        // case-sensitive substring check.
        if (filePath.isNotEmpty()) {
            val mimeType = FileUtil.getMimeType(filePath)
            if (!mimeType.contains("audio") && !mimeType.contains("video")) {
                // The second element returned by getFileNameAndEnd gets a leading dot and is
                // passed to the upload as the file suffix.
                val uploadType = FileUtil.getFileNameAndEnd(filePath)[1]
                val url = Bucket.uploadFile(
                    "ChatGPT",
                    filePath,
                    "." + uploadType,
                    options
                )
                val fileData = FileData(
                    mimeType,
                    url
                )
                // Upload failed: embed the file as Base64 instead
                if (url.isEmpty()) {
                    // The Base64 text replaces the empty URL while the MIME type set above is
                    // kept. NO_WRAP omits line breaks from the encoded output.
                    fileData.setFileUri(FileUtil.encodeFileToBase64(filePath, Base64.NO_WRAP))
                }
                model.setFileData(fileData)
            }
        }


        val multipartBodyParts: MutableList<MultipartBody.Part> = mutableListOf()


        val vip = if (options.isVip) "99" else "50"

        // Serialization happens after the file data is set, so the content part carries either the
        // uploaded URL or the Base64 text.
        val json = Gson().toJson(model)

        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                name = "content",
                value = json
            )
        )

        val result = ServiceConfigs.getDecryptAndSign(
            vip,
            aiFunType(),
            "pointId" to pointId, "consumeType" to consumeType, "modle" to "16k"
        )
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "decrypt", result.first
            )
        )

        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "sign",
                result.second
            )
        )

        return multipartBodyParts
    }
}
