/*
 * Builds parts for a text-to-lyrics request. text goes to ServiceConfigs.getDecryptAndSign under
 * the "prompt" key with pointId and consumeType. Only the returned decrypt and sign fields are
 * sent.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody

class TextToLyricsMultipartImpl(
    var text: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
): Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_LYRICS
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The source value depends only on options.isVip and is passed as the first argument to
        // getDecryptAndSign.
        val vipSource = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()

        val decryptPair = ServiceConfigs.getDecryptAndSign(vipSource, aiFunType(),
            Pair("prompt", text),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType))
        // Unlike the text-to-image requests, no plain content part is added, so the text reaches
        // the request only through this pair.
        parts.add(MultipartBody.Part.createFormData("decrypt", decryptPair.first))
        parts.add(MultipartBody.Part.createFormData("sign", decryptPair.second))

        return parts
    }
}
