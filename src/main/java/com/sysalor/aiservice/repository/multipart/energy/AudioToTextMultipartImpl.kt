/*
 * Builds the multipart form for an audio-to-text request. It streams the file at audioPath as
 * head_img. The recognition options, pointId and consumeType are passed through
 * ServiceConfigs.getDecryptAndSign, and the resulting pair is sent as the "decrypt" and "sign"
 * parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class AudioToTextMultipartImpl(
    private val audioPath: String,
    private val use_itn: Boolean = false,
    private val dirt_filter: Boolean = false,
    private val caption_type: String = "auto",
    private val use_punc: Boolean = false,
    private val language: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The level is "99" for VIP options and "50" otherwise, and it only feeds the signing
        // call.
        var vipLevel = "50"
        if (options.isVip) {
            vipLevel = "99"
        }
        val partList = mutableListOf<MultipartBody.Part>()
        // OkHttp reads a File-backed body when the request is written, so a missing file fails at
        // send time, not here.
        val audioRequestBody = RequestBody.create("audio/*".toMediaTypeOrNull(), File(audioPath))
        // The full audioPath is used as the part's filename, not a generated name.
        partList.add(MultipartBody.Part.createFormData("head_img", audioPath, audioRequestBody))
        // The booleans are signed as the strings "true" or "false", so with the defaults use_itn
        // becomes "false". caption_type defaults to "auto".
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel = vipLevel,
            aiFunType = aiFunType(),
            Pair("use_itn", use_itn.toString()),
            Pair("dirt_filter", dirt_filter.toString()),
            Pair("caption_type", caption_type),
            Pair("use_punc", use_punc.toString()),
            Pair("language", language),
            Pair("pointId", pointId),
            Pair("consumeType", this.consumeType),
        )

        partList.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        partList.add(MultipartBody.Part.createFormData("sign", pair.second))
        return partList
    }

    override fun aiFunType() = AiFunAction.AUDIO_TO_TEXT

}
