/*
 * Builds the multipart form for a translation request. source, target, pointId and consumeType are
 * signed through ServiceConfigs.getDecryptAndSign. The form then carries the "decrypt", "sign",
 * "source", "target" and "content" parts, in that order.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody

class TranslateMultipartImpl(
    var content: String,
    var source: String,
    var target: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TRANSLATION
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The signer's first argument is "99" when options.isVip is true and "50" otherwise.
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val sign =
            ServiceConfigs.getDecryptAndSign(
                lib,
                aiFunType(),
                "source" to source,
                "target" to target,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        // source and target are sent as plain parts as well as being signed, while content is sent
        // without going into the signature.
        multipartBodyParts.add(MultipartBody.Part.createFormData("source", source))
        multipartBodyParts.add(MultipartBody.Part.createFormData("target", target))
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "content",
                content
            )
        )

        return multipartBodyParts
    }

}
