/*
 * Builds the multipart form for a request that turns a single image into a video. The image is
 * decoded, encoded as JPEG at quality 100 and uploaded to Bucket. A non-empty URL is signed as the
 * imagefile field. An empty URL means the raw bytes are sent as an imagefile file part instead.
 * Both branches add sign first and then a content part with the video width and height.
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
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 生成视频
 * */
internal class ImageToVideoMultipartImpl(
    var filePath: String,
    var width: Float, //视频宽高
    var height: Float, //视频宽高
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_TO_VIDEO
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val vip = if (options.isVip) "99" else "50"

        val parts = mutableListOf<MultipartBody.Part>()
        /*** 将原图转化成byte[] ****/
        val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, filePath)
        val outStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
        val imageData = outStream.toByteArray()
        val functionTag = aiFunType().functionTag()
        val imageURL = Bucket.uploadFile(
            functionTag,
            imageData,
            options
        )

        /***  视频分辨率 *****/
        val json = JSONObject()
        // Width and height are always sent in content here, because this request has no style
        // path.
        json.put("width", width)
        json.put("height", height)

        // An empty URL is treated as a failed upload. The bytes already encoded above are reused
        // for the fallback parts, so the file is not decoded a second time.
        if (imageURL.isEmpty()) {
            // The name comes from the current time in milliseconds, so two calls in the same
            // millisecond produce the same name.
            val imageFileName = "${System.currentTimeMillis()}_image.jpg"
            parts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))

            parts.add(
                MultipartBody.Part.createFormData(
                    "imagefile",
                    imageFileName,
                    imageData.toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            val signMap = ServiceConfigs.getDecryptAndSign(
                vip,
                aiFunType(),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
            // Here decryptSign sees the two image parts. In the else branch it sees an empty list,
            // because nothing has been added to parts yet.
            parts.add(MultipartBody.Part.createFormData("sign", signMap.decryptSign(parts)))
            parts.add(MultipartBody.Part.createFormData("content", json.toString()))
        } else {
            // The uploaded URL is carried only inside the signed pairs, not as a separate form
            // part.
            val signMap = ServiceConfigs.getDecryptAndSign(
                vip,
                aiFunType(),
                Pair("imagefile", imageURL),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
            parts.add(MultipartBody.Part.createFormData("sign", signMap.decryptSign(parts)))
            parts.add(MultipartBody.Part.createFormData("content", json.toString()))
        }


        return parts
    }

}
