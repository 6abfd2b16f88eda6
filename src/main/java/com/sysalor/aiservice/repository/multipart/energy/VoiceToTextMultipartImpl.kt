/*
 * Builds the form parts for a voice-to-text request. It reads the whole audio file into memory and
 * attaches it, under a generated name, as the head_img part. A fileName field repeats that name. A
 * signed decrypt and sign pair covers only pointId and consumeType, not the file contents.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedInputStream
import java.io.FileInputStream

internal class VoiceToTextMultipartImpl(
    var filePath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType() = AiFunAction.VOICE_TO_TEXT

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        val vipCode = if (options.isVip) "99" else "50"
        // The stream is opened on the IO dispatcher, and a missing file throws
        // FileNotFoundException here.
        val inputStream =
            withContext(Dispatchers.IO) {
                FileInputStream(filePath)
            }
        // use closes the buffered wrapper, and with it the file stream, even if reading fails.
        val bytes = BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE).use { it.readBytes() }
        // Prefixing the current time in milliseconds makes names from separate calls differ unless
        // they fall in the same millisecond.
        val fileName = "${System.currentTimeMillis()}_voice.mp4"
        parts.add(MultipartBody.Part.createFormData("fileName", fileName))
        parts.add(
            MultipartBody.Part.createFormData(
                "head_img",
                fileName,
                bytes.toRequestBody("app/octet-stream".toMediaTypeOrNull(), 0, bytes.size)
            )
        )
        val decryptAndSign = ServiceConfigs.getDecryptAndSign(vipCode, aiFunType(), Pair("pointId", pointId), Pair("consumeType", consumeType))
        parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
        parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        return parts
    }
}
