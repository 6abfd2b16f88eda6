/*
 * Builds the multipart form for the smart-mosaic request. It reads the whole video at filePath
 * into memory and uploads those bytes to the bucket under the function tag with the given suffix.
 * Only the returned URL is sent, inside a signed payload. getDecryptAndSign takes the VIP level
 * and the key/value pairs and returns a pair whose first and second become the "decrypt" and
 * "sign" parts, beside a plain "region" part.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MultipartBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

internal class SmartMosaicMultipartImpl(
    var filePath: String,
    var region: String,
    var forced: Boolean,
    var suffix: String = ".mp4",
    val pointId: String,
    val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.SMART_MOSAIC

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        // The level string passed first to the signer depends only on options.isVip.
        val vipLevel = if (options.isVip) "99" else "50"
        val inputStream = FileInputStream(File(filePath))
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(2048)
        var byteRead: Int
        // Copies in 2048-byte chunks until read returns -1; a 5000-byte file takes reads of 2048,
        // 2048 and 904.
        while (inputStream.read(buffer).also { byteRead = it } != -1) {
            outputStream.write(buffer, 0, byteRead)
        }
        inputStream.close()
        val videoUrl = Bucket.uploadFile(aiFunType().functionTag(), outputStream.toByteArray(), suffix, options)
        // A null or empty URL aborts the whole form with an exception, so nothing is signed.
        if (videoUrl.isNullOrEmpty()) {
            throw Exception("bucket upload fail")
        }
        val sign = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            "videoUrl" to videoUrl,
            "forced" to forced.toString(),
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        list.add(MultipartBody.Part.createFormData("region", region))
        list.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        list.add(MultipartBody.Part.createFormData("sign", sign.second))
        // Only reached after a successful upload and signing, so a thrown upload failure leaves
        // the temp folder as it was.
        FileUtil.clearFolder(AIServiceLib.tempFolder)
        return list
    }
}
