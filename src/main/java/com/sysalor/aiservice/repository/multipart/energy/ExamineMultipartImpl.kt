/*
 * Builds the form parts for an examine request, which carries either text or one file. When
 * content is non-empty, only decrypt, sign and a plain content part are sent, and filePath is
 * never read. Otherwise the file is given to Bucket.uploadFile by its path. A returned path
 * becomes a signed value under head_img. An empty result makes the method read the file itself and
 * send its bytes as a head_img file part, together with a fileName part.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ExamineMultipartImpl(
    var filePath: String,
    var content: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.EXAMINE

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val addVipLevel = if (options.isVip) {
            "99"
        } else {
            "50"
        }
        val list = mutableListOf<MultipartBody.Part>()

        // Text wins over the file. Here content is sent as its own part but is not one of the
        // signed values; only pointId and consumeType are signed.
        if (content.isNotEmpty()) {
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                addVipLevel, aiFunType(),
                "pointId" to pointId,
                "consumeType" to consumeType,
            )
            list.add(MultipartBody.Part.createFormData("decrypt", decrypt))
            list.add(MultipartBody.Part.createFormData("sign", sign))
            list.add(
                MultipartBody.Part.createFormData("content", content)
            )
        } else {
            // When getFileExtension returns null, the upload uses .webp, and the fallback file
            // name below uses the same default.
            val imageFilePath = Bucket.uploadFile(
                aiFunType().functionTag(),
                filePath,
                FileUtil.getFileExtension(filePath) ?: ".webp",
                options
            )
            if (imageFilePath.isEmpty()) {
                // Upload returned no path: send the file contents itself
                val inputStream = withContext(Dispatchers.IO) {
                    // Throws if the file at filePath is missing or cannot be opened. Nothing here
                    // catches it, so the exception leaves this method.
                    FileInputStream(filePath)
                }
                // Only opening the stream above runs on Dispatchers.IO; reading the whole file
                // here runs on the caller's dispatcher. Closing the buffered wrapper through use
                // also closes the FileInputStream.
                val byteArray = inputStream.buffered().use { it.readBytes() }
                val fileExtension = FileUtil.getFileExtension(filePath)
                // The name is the time in milliseconds, then _examine, then the extension, or
                // .webp when it is null. For example, it is 123_examine.webp when the clock reads
                // 123 and no extension is found.
                val fileName = "${System.currentTimeMillis()}_examine" + (fileExtension ?: ".webp")
                list.add(
                    MultipartBody.Part.createFormData("fileName", fileName)
                )
                list.add(
                    MultipartBody.Part.createFormData(
                        "head_img",
                        fileName,
                        byteArray.toRequestBody("app/octet-stream".toMediaTypeOrNull())
                    )
                )
                val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                    addVipLevel, aiFunType(),
                    "pointId" to pointId,
                    "consumeType" to consumeType,
                )
                list.add(MultipartBody.Part.createFormData("decrypt", decrypt))
                list.add(MultipartBody.Part.createFormData("sign", sign))
            } else {
                val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                    addVipLevel, aiFunType(),
                    "head_img" to imageFilePath,
                    "pointId" to pointId,
                    "consumeType" to consumeType,
                )
                list.add(MultipartBody.Part.createFormData("decrypt", decrypt))
                list.add(MultipartBody.Part.createFormData("sign", sign))
            }
        }
        return list
    }
}
