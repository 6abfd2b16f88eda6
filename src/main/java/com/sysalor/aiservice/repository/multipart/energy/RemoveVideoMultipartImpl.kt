/*
 * Builds the multipart form for video removal. The video reaches the server either as a URL signed
 * inside the decrypt/sign pair, or as a raw file part when a local upload through Bucket fails. In
 * every case inpaintConfig, pointId and consumeType are signed.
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
import okhttp3.RequestBody.Companion.asRequestBody

internal class RemoveVideoMultipartImpl(
    private val videoPathOrUrl: String, private val config: String, private val pointId: String, private val consumeType: String, var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.VIDEO_REMOVE

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val hasWatermarkApi1 = if (options.isVip) "99" else "50"

        val multipartBodyParts = mutableListOf<MultipartBody.Part>()

        // 上传视频
        val functionTag = aiFunType().functionTag()
        // These ordered pairs become the signed payload, and videoFile is appended last when a URL
        // is available.
        val signPair = mutableListOf("inpaintConfig" to config, "pointId" to pointId, "consumeType" to consumeType)
        // Any path starting with http, including https, is taken as already online and is sent
        // without uploading.
        if (videoPathOrUrl.startsWith("http")) {// online
            signPair.add("videoFile" to videoPathOrUrl)
        } else {
            val fileUrl = Bucket.uploadFile(functionTag, videoPathOrUrl, options = options)
            // 上传失败，直接上传文件
            if (fileUrl.isEmpty()) {
                // Fallback: the file goes inline under videoFile, with the full local path as its
                // file name, and videoFile is left out of the signature.
                multipartBodyParts.add(
                    MultipartBody.Part.createFormData(
                        "videoFile", videoPathOrUrl, File(videoPathOrUrl).asRequestBody("video/*".toMediaTypeOrNull())
                    )
                )
            } else {
                signPair.add("videoFile" to fileUrl)
            }
        }

        val sign = ServiceConfigs.getDecryptAndSign(hasWatermarkApi1, aiFunType(), *(signPair.toTypedArray()))
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        return multipartBodyParts
    }


}
