/*
 * Builds the multipart form parts for an ENERGY_ENHANCE request from an image read through a
 * content Uri. The image bytes go to Bucket.uploadFile first. A non-empty returned name is carried
 * only inside the signed parameters, while an empty one makes the bytes themselves travel as a
 * file part. Either way, ServiceConfigs.getDecryptAndSign produces the decrypt and sign fields,
 * which are always the last two parts in the list.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.net.Uri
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

class Enhance2MultipartImpl(
    var imageUri: Uri,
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
        val aiServiceName = if (options.isVip) "99" else "50"

        // If the resolver returns no stream, bytes stays null and is still handed to
        // Bucket.uploadFile.
        val bytes = AIServiceLib.context.contentResolver.openInputStream(imageUri)?.buffered().use {
            it?.readBytes()
        }

        val bucketPath = aiFunType().functionTag()
        val bucketFileName = Bucket.uploadFile(bucketPath, bytes, options)

        // An empty bucket name means the image goes in this request itself, under a name made from
        // the current time in milliseconds followed by _cutout.jpg.
        if (bucketFileName.isEmpty()) {
            val imageFileName = "${System.currentTimeMillis()}_cutout.jpg"

            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))

            val requestBody = bytes?.let {
                // 将文件字节数组转换为RequestBody
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), it)
            }

            // When bytes is null no imageFile part is added, so only imageFileName, decrypt and
            // sign are sent.
            requestBody?.let {
                MultipartBody.Part.createFormData("imageFile", imageFileName, it)?.let {
                    multipartBodyParts.add(it)
                }
            }

            // The image is not among the signed parameters here because it travels as its own
            // part.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                        Pair("handle_type", handlerType),
                        Pair("pointId", pointId),
                        Pair("consumeType", consumeType)
                    )

            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            // The bucket file name takes the place of the bytes and is signed as the imageFile
            // parameter, with a trailing comma after the last pair.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(aiServiceName, aiFunType(),
                         Pair("handle_type", handlerType),
                        Pair("imageFile", bucketFileName),
                        Pair("pointId", pointId),
                        Pair("consumeType", consumeType),
                    )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))

            // The temp folder is cleared only on this branch, after the upload returned a name.
            FileUtil.clearFolder(AIServiceLib.tempFolder)
        }

        return multipartBodyParts
    }
}
