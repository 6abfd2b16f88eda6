/*
 * Builds the multipart form for a text-to-music request. The request type, song description, song
 * style, point id and consume type are passed only to ServiceConfigs.getDecryptAndSign. The
 * returned pair becomes the form's only two parts, "decrypt" and "sign", so no field is sent as a
 * part of its own.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody

class TextToMusicMultipartImpl(
    var requestType: String,
    var songStyle: String,
    var songDescription: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_MUSIC
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The first argument to the signer is "99" when options.isVip is true and "50" otherwise.
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val sign = ServiceConfigs.getDecryptAndSign(
            lib,
            aiFunType(),
            "requestType" to requestType,
            "songDescription" to songDescription,
            "songStyle" to songStyle,
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        return multipartBodyParts
    }
}
