/*
 * Builds the multipart request parts for the music-to-lyric (音乐转歌词) function from one audio path.
 * A path that does not start with "http" is uploaded with a fixed ".mp3" suffix, and the returned
 * string replaces it. If that result is empty, the local file is attached as audio bytes.
 * Otherwise the URL is signed in. Either way, the request ends with "decrypt" and "sign" parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * title: MusicToLyricMultipartImpl 音乐转歌词
 */
internal class MusicToLyricMultipartImpl(
    var filePath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType() = AiFunAction.MUSIC_TO_LYRIC

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The value depends only on options.isVip and is passed as the first argument to
        // getDecryptAndSign.
        val pointsId = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()
        var realUrl = filePath
        if (!realUrl.startsWith("http")) {
            // The suffix is always ".mp3", whatever the file's real extension is.
            realUrl = Bucket.uploadFile(aiFunType().functionTag(), filePath, ".mp3", options)
        }
        // When the result is empty, the raw file goes under the "head_img" field name. The
        // original path is used as the filename.
        if (realUrl.isEmpty()) {
            val requestBody =
                RequestBody.create("audio/*".toMediaTypeOrNull(), File(filePath))
            val type = MultipartBody.Part.createFormData("head_img", filePath, requestBody)
            parts.add(type)
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId, aiFunType(),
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
            // The same "head_img" key carries the URL here, so the field name matches the
            // file-upload branch.
            val map = ServiceConfigs.getDecryptAndSign(
                pointsId, aiFunType(),
                Pair("head_img", realUrl),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
                )
            // The decrypt and sign parts are added last in both branches.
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
        return parts
    }

}
