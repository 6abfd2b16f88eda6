/*
 * Builds the multipart form for an audio-driven request. The image and audio files are read into
 * octet-stream parts, each preceded by its own fileName part, and signed parameters are appended
 * last. The size value depends on the VIP flag in options, which is mutable, so its state at call
 * time is what counts. The sign part goes last, after the list built so far has been passed to the
 * signing helper.
 */
package com.sysalor.aiservice.repository.multipart.energy

import helper.WindowHelper
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileInputStream

class AudioDrivenMultipartImpl(
    private val imagePath: String,
    private val audioPath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.AUDIO_DRIVEN
    }

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        val size: String = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        // Only opening the stream runs on Dispatchers.IO; readBytes runs after withContext
        // returns. The use block closes the buffered stream along with the file stream under it. A
        // missing file throws FileNotFoundException out of this suspend call.
        val imageBytes = withContext(Dispatchers.IO) {
            val fileImagePath = imagePath
            FileInputStream(fileImagePath)
        }.buffered().use { it.readBytes() }
        val imageName = WindowHelper.buildFileName(StringBuilder(), "_image.png")
        val imageMediaType = "app/octet-stream".toMediaTypeOrNull()
        val imageRequestBody = imageBytes.toRequestBody(imageMediaType, 0, imageBytes.size)
        parts.add(MultipartBody.Part.createFormData("fileName", imageName))
        parts.add(
            MultipartBody.Part.createFormData(
                "imagefile",
                imageName,
                imageRequestBody
            )
        )

        val audioBytes = withContext(Dispatchers.IO) {
            FileInputStream(audioPath)
        }.buffered().use { it.readBytes() }
        val audioName = WindowHelper.buildFileName(StringBuilder(), "_audio.wav")
        val audioMediaType = "app/octet-stream".toMediaTypeOrNull()
        val audioRequestBody = audioBytes.toRequestBody(audioMediaType, 0, audioBytes.size)
        // The form therefore holds two fields named fileName, with the image's first and the
        // audio's second.
        parts.add(MultipartBody.Part.createFormData("fileName", audioName))
        parts.add(
            MultipartBody.Part.createFormData(
                "audiofile",
                audioName,
                audioRequestBody
            )
        )

        val pair = ServiceConfigs.getDecryptAndSign(
            size,
            aiFunType(),
            "switch" to "false",
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        // The helper's result is cast to String, so a return value that is not a string throws
        // ClassCastException here.
        parts.add(
            MultipartBody.Part.createFormData(
                "sign",
                WindowHelper.addKeyPartAndGetSign(
                    MultipartBody.Part.Companion,
                    "decrypt",
                    pair.first,
                    parts,
                    pair
                ) as String
            )
        )

        return parts
    }
}
