/*
 * Builds the form parts for a face-detection request on a video. The input is resolved to a remote
 * URL, and that URL is passed with fixed request fields to ServiceConfigs.getDecryptAndSign. Only
 * the two returned strings are sent. The video itself never goes in the body, so signing waits
 * until Bucket.uploadFile has returned.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MultipartBody

internal class VideoFaceDetectMultipartImpl(
    private val videoFilePathOrUrl: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType() = AiFunAction.FACE_DETECT

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // The code handed to getDecryptAndSign depends only on options.isVip.
        val vipCode = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()
        // Remote URLs are used as they are; local files are uploaded to the bucket first
        val imageUrl = (
            if (videoFilePathOrUrl.startsWith("http")) {
                videoFilePathOrUrl
            } else {
                Bucket.uploadFile(
                    functionTag = aiFunType().functionTag(),
                    filePath = videoFilePathOrUrl,
                    suffix = FileUtil.getFileExtension(videoFilePathOrUrl),
                    options = options,
                )
            }
        ) as String
        // The URL travels inside the signed payload rather than as its own form field.
        val decryptAndSign = ServiceConfigs.getDecryptAndSign(
            vipCode, aiFunType(),
            Pair("imagefile", imageUrl), Pair("platFormId", "facedetect"), Pair("check", "3"),
            Pair("pointId", pointId), Pair("consumeType", consumeType)
        )
        // The pair's first element is sent as decrypt and its second as sign.
        parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
        parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        return parts
    }
}
