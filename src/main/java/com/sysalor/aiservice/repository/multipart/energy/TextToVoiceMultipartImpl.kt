/*
 * Builds the multipart form for a text-to-voice request. It signs only pointId and consumeType and
 * sends the voice settings from configJson as the "content" part, after "decrypt" and "sign".
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody
import org.json.JSONObject

class TextToVoiceMultipartImpl(
    var configJson: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_VOICE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        // Parsing comes first, so invalid JSON throws before signing. The content part is the
        // re-serialized object, so the original formatting of configJson is not kept.
        val jsonObject = JSONObject(configJson)
        val sign = ServiceConfigs.getDecryptAndSign(lib, aiFunType(), "pointId" to pointId, "consumeType" to consumeType)
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        multipartBodyParts.add(MultipartBody.Part.createFormData("content", jsonObject.toString()))
        return multipartBodyParts
    }
}
