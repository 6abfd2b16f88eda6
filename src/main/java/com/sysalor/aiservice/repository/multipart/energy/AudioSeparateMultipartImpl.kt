/*
 * Builds the multipart form for a noise-separation request, sending either a remote audio URL or
 * the bytes of a local audio file. When audioUrl is non-empty it is signed as the head_img value
 * and no file is uploaded. Otherwise the file at audioPath is read whole into memory and sent
 * under a generated name. In both cases ServiceConfigs.getDecryptAndSign returns a pair whose
 * first value goes out as "decrypt" and whose second goes out as "sign".
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileInputStream

/**
 * Both audio sources default to empty, and audioUrl is checked first. If both are empty,
 * FileInputStream("") throws rather than returning an empty list.
 */
class AudioSeparateMultipartImpl(
    private val audioPath: String = "",
    private val audioUrl: String = "",
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        // The level is "99" when options.isVip is set and "50" otherwise. It is passed into the
        // signing call, not sent as its own part.
        var vipLevel = "50"
        if (options.isVip) {
            vipLevel = "99"
        }
        // An already uploaded audio is sent by its URL instead of the file content
        if(audioUrl.isNotEmpty()){
            // Here head_img travels inside the signed fields as a URL string, and there is no
            // fileName part.
            val pair = ServiceConfigs.getDecryptAndSign(
                vipLevel = vipLevel,
                aiFunType = aiFunType(),
                Pair("head_img", audioUrl),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", pair.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", pair.second))
            // This returns early so the file-reading path below never runs for a URL request.
            return multipartBodyParts
        }
        // A missing or unreadable path throws FileNotFoundException here, which propagates to the
        // caller.
        val inputStream = withContext(Dispatchers.IO) { FileInputStream(audioPath) }
        val bytes = inputStream.buffered().use { it.readBytes() }

        val extension = FileUtil.getFileExtension(audioPath)
        // The extension is appended exactly as FileUtil returns it. When it is null, ".mp3" is
        // used instead, giving names like "<millis>_audio.mp3".
        val fileName = buildString {
            append(System.currentTimeMillis())
            append("_audio")
            append(extension ?: ".mp3")
        }
        // The same generated name is sent both as a plain field and as the filename of the
        // head_img file part.
        multipartBodyParts.add(MultipartBody.Part.createFormData("fileName", fileName))
        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "head_img", fileName,
                bytes.toRequestBody(
                    "app/octet-stream".toMediaTypeOrNull(),
                    offset = 0, byteCount = bytes.size
                )
            ))

        // In the upload case head_img is not among the signed fields; only pointId and consumeType
        // are.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel = vipLevel,
            aiFunType = aiFunType(),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType),
        )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", pair.second))
        return multipartBodyParts
    }

    override fun aiFunType() = AiFunAction.NOISE_SEPARATOR
}
