/*
 * Builds the multipart request parts for the music cover (音乐翻唱) function from a source audio and a
 * reference audio. Each path that does not start with "http" is first uploaded through
 * Bucket.uploadFile, and the returned string replaces it. The four branches then depend on which
 * of the two results came back empty: an empty one is attached as raw audio bytes, and a non-empty
 * one is passed as a URL into ServiceConfigs.getDecryptAndSign. Every branch ends with a "decrypt"
 * part and a "sign" part.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * title: MusicCoverMultipartImpl 音乐翻唱
 */
internal class MusicCoverMultipartImpl(
    private val srcPath: String,
    private val refPath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    /**
     * The functionTag of this action names the upload target, and the action itself is passed to
     * every getDecryptAndSign call.
     */
    override fun aiFunType() = AiFunAction.MUSIC_COVER

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The value depends only on options.isVip and is the first argument of every signing call
        // in this method.
        val pointsId = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()
        var realSrcAudio = srcPath
        var realRefAudio = refPath
        // A path already starting with "http" (which includes "https") is used as is. Any other
        // path is uploaded, and the string the upload returns becomes the value that the branches
        // below test.
        if (!realSrcAudio.startsWith("http")) {
            // When FileUtil returns null for the extension, ".mp3" is used.
            val suffix = FileUtil.getFileExtension(srcPath) ?: ".mp3"
            realSrcAudio = Bucket.uploadFile(aiFunType().functionTag(), srcPath, suffix, options)
        }
        if (!realRefAudio.startsWith("http")) {
            val suffix = FileUtil.getFileExtension(refPath) ?: ".mp3"
            realRefAudio = Bucket.uploadFile(aiFunType().functionTag(), refPath, suffix, options)
        }
        // An empty upload result means the file itself is sent. Its part is built from the
        // original local path, which is also used as the part's filename.
        if (realSrcAudio.isEmpty() && realRefAudio.isEmpty()) {
            val audioType = "audio/*".toMediaTypeOrNull()
            val srcAudioRequestBody = RequestBody.create(audioType, File(srcPath))
            parts.add(MultipartBody.Part.createFormData("srcAudio", srcPath, srcAudioRequestBody))

            val refAudioRequestBody = RequestBody.create(audioType, File(refPath))
            parts.add(MultipartBody.Part.createFormData("refAudio", refPath, refAudioRequestBody))
            // Both audios travel here as file parts, so only pointId and consumeType are signed.
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId,
                aiFunType(),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
                )
            // map.first is the "decrypt" value and map.second is the "sign" value. Both are
            // appended after any file parts.
            parts.add(MultipartBody.Part.createFormData("decrypt", map.first))
            val sign = map.second
            parts.add(
                MultipartBody
                    .Part
                    .createFormData(
                        "sign",
                        sign
                    )
            )
        } else if (realSrcAudio.isNotEmpty() && realRefAudio.isEmpty()) {
            // Example: the source upload returns a URL and the reference upload returns "". The
            // reference is then attached as a file, and srcAudio=URL goes into the signed pairs.
            val audioType = "audio/*".toMediaTypeOrNull()
            val refAudioRequestBody = RequestBody.create(audioType, File(refPath))
            parts.add(MultipartBody.Part.createFormData("refAudio", refPath, refAudioRequestBody))
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId,
                aiFunType(),
                Pair("srcAudio", realSrcAudio),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
                )
            parts.add(MultipartBody.Part.createFormData("decrypt", map.first))
            val sign = map.second
            parts.add(
                MultipartBody
                    .Part
                    .createFormData(
                        "sign",
                        sign
                    )
            )
        } else if (realSrcAudio.isEmpty() && realRefAudio.isNotEmpty()) {
            // This mirrors the previous branch: the source is attached as a file, and the
            // reference URL is signed.
            val audioType = "audio/*".toMediaTypeOrNull()
            val srcAudioRequestBody = RequestBody.create(audioType, File(srcPath))
            parts.add(MultipartBody.Part.createFormData("srcAudio", srcPath, srcAudioRequestBody))
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId,
                aiFunType(),
                Pair("refAudio", realRefAudio),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
                )
            parts.add(MultipartBody.Part.createFormData("decrypt", map.first))
            val sign = map.second
            parts.add(
                MultipartBody
                    .Part
                    .createFormData(
                        "sign",
                        sign
                    )
            )
        } else {
            // Both audios are URLs here, so the request carries no file bytes, only the signed
            // fields.
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId,
                aiFunType(),
                Pair("srcAudio", realSrcAudio),
                Pair("refAudio", realRefAudio),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
                )
            parts.add(MultipartBody.Part.createFormData("decrypt", map.first))
            val sign = map.second
            parts.add(
                MultipartBody
                    .Part
                    .createFormData(
                        "sign",
                        sign
                    )
            )
        }
        // Parts come out in the order they were added: file parts first, then decrypt, then sign.
        return parts
    }
}
