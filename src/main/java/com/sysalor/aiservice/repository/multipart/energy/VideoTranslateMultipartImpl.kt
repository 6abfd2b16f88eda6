/*
 * Builds the form parts for a video-translation request. A local path is first uploaded through
 * Bucket.uploadFile. A non-empty resulting path is signed along with pointId and consumeType. An
 * empty one instead puts the raw file in the body and signs only pointId and consumeType. Either
 * way, a JSON content part naming the source and target languages is appended last.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

internal class VideoTranslateMultipartImpl(
    private val videoPath: String,
    private val source: String,
    private val target: String,
    private val pointId: String,
    private val consumeType: String,
    private val options: AiServiceOptions,
) : Multipart {
    override fun aiFunType() = AiFunAction.VIDEO_TRANSLATE

    /**
     * Any exception while uploading or building the parts, including cancellation, propagates
     * to the caller.
     */
    override suspend fun getMultipartBodyParts() = runCatching {
        // Chosen from options.isVip alone; both branches below pass it to the signer.
        val vipCode = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()

        // Starts as the input, so a path beginning with http (including https) skips the upload
        // and is signed directly.
        var ossPath = videoPath

        if (!videoPath.startsWith("http")) {
            ossPath = Bucket.uploadFile(
                functionTag = aiFunType().functionTag(),
                filePath = videoPath,
                suffix = FileUtil.getFileExtension(videoPath) ?: ".mp4",
                options = options,
            ) as String
        }
        // Only an upload that returns an empty string lands here, since an unchanged input
        // starting with http is never empty.
        if (ossPath.isEmpty()) {
            // No remote path available: send the video file itself
            parts.add(
                MultipartBody.Part.createFormData(
                    "videoFile",
                    videoPath,
                    RequestBody.create("video/*".toMediaTypeOrNull(), File(videoPath))
                )
            )
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(vipCode, aiFunType(), Pair("pointId", pointId), Pair("consumeType", consumeType))
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                vipCode, aiFunType(),
                Pair("videoFile", ossPath),
                Pair("pointId", pointId), Pair("consumeType", consumeType)
            )
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        }

        // The languages are inserted verbatim into the JSON text, while bilingual,
        // translation_subtitle_pos and tts are fixed at 1.
        parts.add(MultipartBody.Part.createFormData("content", "{\"origin_lang\": \"$source\",\"target_lang\": \"$target\",\"bilingual\": 1, \"translation_subtitle_pos\":1, \"tts\":1}"))
        parts
    }.getOrThrow()
}
