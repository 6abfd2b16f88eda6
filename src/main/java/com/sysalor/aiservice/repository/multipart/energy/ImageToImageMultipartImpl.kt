/*
 * Builds the multipart form parts for an image-to-image request from a bitmap, a JSON config
 * string and an aspect ratio. The bitmap is scaled and JPEG-encoded into memory. The config gets a
 * width and height fitted to the ratio, and the bytes go to Bucket.uploadFile. A non-empty upload
 * result is signed along with the other fields; an empty one makes the raw bytes travel as a file
 * part instead. Either way the list ends with decrypt, sign and content parts, in that order.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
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
 * 图生图
 */
internal class ImageToImageMultipartImpl(
    var bitmap: Bitmap,
    var configJson: String,
    var ratio: Float,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_TO_IMAGE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val multipartBodyParts = arrayListOf<MultipartBody.Part>()

        val byteArrayOutputStream = ByteArrayOutputStream()
        // Set to 99 for VIP options and 50 otherwise, this value is only used as the first
        // argument to getDecryptAndSign; the JPEG below is encoded at quality 100 in both cases.
        var compress = 50
        if (options.isVip) {
            compress = 99
        }
        // The encoded bytes stay in byteArrayOutputStream and are reused both for the upload and
        // for the fallback file part.
        AiServiceBitmapUtil.scaleBitmap(bitmap, 640, 640)
            .compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)

        // get jsonParams
        val jsonParams = JSONObject(configJson)

        // JSONObject.get throws a JSONException when the config has no model key; a non-string
        // value becomes an empty id, which takes the 800 bound below.
        val platFormId = jsonParams.get("model") as? String ?: ""

        // These two model ids get a 600 by 600 bound; every other id gets 800 by 800.
        val size = if (platFormId == "pixarStyleModel_v10" || platFormId == "icomix_V04") {
            fitDimensions(ratio, 600, 600)
        } else {
            fitDimensions(ratio, 800, 800)
        }

        // These overwrite any width and height already in the config before it is serialized into
        // the content part.
        jsonParams.put("width", size.first)
        jsonParams.put("height", size.second)

        val s = aiFunType().functionTag()
        val uploadFile = Bucket.uploadFile(
            s,
            byteArrayOutputStream.toByteArray(),
            options = options
        )

        // A non-empty result is sent as head_img inside the signed fields, so no image bytes go
        // into the body.
        if (uploadFile.isNotEmpty()) {
            // decrypt and sign
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                compress.toString(),
                aiFunType(),
                *arrayOf(
                    Pair("platFormId", platFormId),
                    Pair("head_img", uploadFile),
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
            // The file name is the current time in milliseconds plus this suffix, and the same
            // name is used for imageFileName and for the head_img file part.
            val imageName = "_ai_painting.jpg"
            val fileName = "${System.currentTimeMillis()}$imageName"
            multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", fileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    fileName,
                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        byteArrayOutputStream.toByteArray()
                    )
                )
            )
            // decrypt and sign
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                compress.toString(),
                aiFunType(),
                *arrayOf(
                    Pair("platFormId", platFormId),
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

    companion object {
        /**
         * 已知宽高比，和最大宽度和最大高度，返回适配后的宽度和高度
         * aspectRatio：宽高比
         * fixedWidth：规定最大宽度
         * fixedHeight：规定最大高度
         * @return Pair<Int,Int> : <适配后的宽度,适配后的高度>
         */
        private fun fitDimensions(aspectRatio: Float, fixedWidth: Int, fixedHeight: Int): Pair<Int, Int> {
            val candidateByWidth = fixedWidth / aspectRatio
            // Example with an 800 by 800 bound: ratio 1.5 gives 800 / 1.5 = 533.3, which fits, so
            // the result is (800, 533); ratio 0.5 gives 1600, which is too tall, so the result is
            // (400, 800). A ratio of 0 gives infinity and falls to (0, fixedHeight).
            return if (candidateByWidth <= fixedHeight) {
                fixedWidth to candidateByWidth.toInt()
            } else {
                (fixedHeight * aspectRatio).toInt() to fixedHeight
            }
        }
    }
}
