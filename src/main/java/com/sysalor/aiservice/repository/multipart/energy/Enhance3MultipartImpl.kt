/*
 * Builds the multipart form parts for an ENERGY_ENHANCE request from an image file given by a
 * filesystem path. The whole file is read into memory and offered to Bucket.uploadFile. An empty
 * returned name makes the bytes go inline as an imageFile part, and a non-empty name is signed as
 * the imageFile parameter instead. Both branches finish with the decrypt and sign fields from
 * ServiceConfigs.getDecryptAndSign.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.AIServiceLib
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
import java.io.FileInputStream

class Enhance3MultipartImpl(
    var path: String,
    private val handlerType: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.ENERGY_ENHANCE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val multipartBodyParts = ArrayList<MultipartBody.Part>()

        // The service name passed to signing depends only on options.isVip.
        val aiServiceName =  if (options.isVip) "99" else "50"

        // FileInputStream throws if the path is missing or unreadable, so no parts are built in
        // that case; use closes the stream after reading.
        val bytes = FileInputStream(File(path)).buffered().use {
            it.readBytes()
        }

        val bucketPath = aiFunType().functionTag()
        val bucketFileName = Bucket.uploadFile(bucketPath, bytes, options)
        // An empty name from the upload selects the inline path, where the bytes are attached to
        // this request.
        if (bucketFileName.isEmpty()) {
            val imageFileName =  "${System.currentTimeMillis()}_cutout.jpg"

            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
            // Unlike the Uri-based variant, bytes is never null here, so the imageFile part is
            // always added on this branch.
            MultipartBody.Part.createFormData(
                "imageFile",
                imageFileName,
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), bytes) // 将文件字节数组转换为RequestBody
            )?.let {
                multipartBodyParts.add(it)
            }

            // Only the handler, point and consume values are signed, since the image is its own
            // part.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                Pair("handle_type", handlerType),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )

            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            // The bucket file name is signed as imageFile and no file part is sent.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                Pair("handle_type", handlerType),
                Pair("imageFile", bucketFileName),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
            // The temp folder is cleared only after a successful bucket name comes back.
            FileUtil.clearFolder(AIServiceLib.tempFolder)
        }

        return multipartBodyParts
    }

}
