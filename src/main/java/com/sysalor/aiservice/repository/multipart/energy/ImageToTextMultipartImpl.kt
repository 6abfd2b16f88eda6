/*
 * Builds the multipart form parts for an image-to-text request from an image file path. The file
 * is decoded through AIServiceLib.context, JPEG-encoded into memory and passed to
 * Bucket.uploadFile. The returned string becomes the image field of a fresh content JSON. A
 * non-empty result sends only decrypt, sign and content parts. An empty one first adds a
 * timestamped file name and the raw bytes as an imagefile part, then the same three parts.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 图生文
 */
internal class ImageToTextMultipartImpl(
    var filePath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_TO_TEXT
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // This value is only passed to getDecryptAndSign, while the JPEG is encoded at quality 100
        // in both cases.
        val compress = if (options.isVip) 99 else 50

        val multipartBodyParts = arrayListOf<MultipartBody.Part>()

        val byteArrayOutputStream = ByteArrayOutputStream()
        // The decoded bitmap is encoded as it is, with no scaling step before the upload.
        val decodeFile = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, filePath)

        decodeFile.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            byteArrayOutputStream
        )

        val s = aiFunType().functionTag()
        val uploadFile = Bucket.uploadFile(
            s,
            byteArrayOutputStream.toByteArray(),
            options = options
        )

        // get jsonParams
        val jsonParams = JSONObject()
        // The upload result is written before the branch, so when it is empty the content JSON
        // carries an empty image value.
        jsonParams.put("image", uploadFile)

        // Both branches sign imagefile with the upload result; they differ only in whether the
        // image bytes are also attached.
        if (uploadFile.isNotEmpty()) {
            // decrypt and sign
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                compress.toString(),
                aiFunType(),
                *arrayOf(
                    Pair("imagefile", uploadFile),
                    Pair("pointId", pointId),
                    Pair("consumeType", consumeType)
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    decrypt
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    sign
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "content",
                    jsonParams.toString()
                )
            )
        } else {
            // The file name is the current time in milliseconds plus this suffix, used both for
            // imageFileName and for the imagefile part.
            val imageName = "_image.jpg"
            val fileName = "${System.currentTimeMillis()}$imageName"
            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", fileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "imagefile",
                    fileName,
                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        byteArrayOutputStream.toByteArray()
                    )
                )
            )

            // In this branch uploadFile is empty, so the signed imagefile value is empty while the
            // bytes travel in the imagefile part above.
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                compress.toString(),
                aiFunType(),
                *arrayOf(
                    Pair("imagefile", uploadFile),
                    Pair("pointId", pointId),
                    Pair("consumeType", consumeType)
                )
            )

            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    decrypt
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    sign
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "content",
                    jsonParams.toString()
                )
            )
        }
        return multipartBodyParts
    }
}
