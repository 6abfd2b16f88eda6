/*
 * Builds the multipart form for a text-to-video request. style is signed through
 * ServiceConfigs.getDecryptAndSign together with pointId and consumeType, and the returned pair
 * fills the "decrypt" and "sign" parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody

class TextToVideoMultipartImpl(
    var style: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_VIDEO
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val sign = ServiceConfigs.getDecryptAndSign(lib, aiFunType(), "style" to style, "pointId" to pointId, "consumeType" to consumeType)
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        // style is sent unchanged as content, with no JSON parsing, so an empty or malformed
        // string is passed on as it is.
        multipartBodyParts.add(MultipartBody.Part.createFormData("content", style))

        return multipartBodyParts
    }
}
