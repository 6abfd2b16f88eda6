/*
 * Builds the multipart form for a request that turns several images into a video. Each image file
 * is decoded, encoded as JPEG at quality 100 and uploaded to Bucket. If every upload returns a
 * URL, the URLs go into the signed fields as a JSON array. Otherwise every file is encoded again
 * and attached as raw file parts. The sign part is computed over the parts gathered so far, and
 * the JSON content part is always added last.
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
import org.json.JSONArray
import org.json.JSONObject

/**
 * image-2-video,多张图[数组]+1个视频style(风格)+视频宽高
 * */
internal class ImageToVideo5MultipartImpl(
    private val files: List<String>, //多张图
    var width: Float, //视频宽高
    var height: Float, //视频宽高
    var style: String,//风格
    private val check: Int = 0,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_TO_VIDEO2
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {

        // The tier string depends only on options.isVip and is passed first to the signing call.
        val vip = if (options.isVip) "99" else "50"

        val parts = mutableListOf<MultipartBody.Part>()


        val json = JSONObject()

        var platFormId = ""
        if (style.isNotEmpty()) {
            // When style is not empty it must be a JSON object string, or this constructor throws
            // JSONException. When style is present, width and height are not sent at all.
            val styleObject = JSONObject(style)
            json.put("aspect_ratio", styleObject.optString("aspectRatio"))
            platFormId = styleObject.optString("platFormId")
            // Every key of style is copied as is, so aspectRatio and platFormId also appear under
            // their own names next to aspect_ratio. A style key named aspect_ratio would overwrite
            // the value set above.
            val keys = styleObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = styleObject[key]
                json.put(key, value)
            }
        } else {
            json.put("width", width)
            json.put("height", height)
        }

        // These pairs feed the signature, and platFormId stays empty when no style was given.
        val contetmBuilder = mutableListOf<Pair<String, String>>(
            Pair("platFormId", platFormId),
            Pair("check", check.toString()),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType),
        )

        val functionTag = aiFunType().functionTag()
        val images: MutableList<String> = mutableListOf()
        files.forEach {
            val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, it)
            val outStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            val imageData = outStream.toByteArray()

            val url = Bucket.uploadFile(
                functionTag,
                imageData,
                ".jpg",
                options
            )
            // An empty URL marks a failed upload and is dropped, so images ends up shorter than
            // files and the fallback below runs.
            if (url.isNotEmpty()) images.add(url)
        }

        // The sizes match only when every file uploaded. For example, 3 files and 3 URLs take this
        // branch, while 3 files and 2 URLs fall to the else branch, which discards the URLs
        // already uploaded.
        if (images.size == files.size) {

            val jsonArray = JSONArray(images)
            val jsonArrayString = jsonArray.toString()
            // Android's JSONArray.toString escapes slashes as \/, so the replace restores plain
            // URLs before they are signed.
            contetmBuilder.add(Pair("images", jsonArrayString.replace("\\/", "/")))
        } else {
            // The fallback decodes every file again, including the ones that uploaded, and sends
            // each as an imageFileName field plus an images file part. The index keeps the names
            // distinct within one call.
            files.forEachIndexed { index, it ->
                val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, it)
                val outStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                val imageData = outStream.toByteArray()
                val imageFileName = "${System.currentTimeMillis()}_ai_img_${index}.jpg"
                parts.add(MultipartBody.Part.createFormData("imageFileName", imageFileName))
                parts.add(
                    MultipartBody.Part.createFormData(
                        "images",
                        imageFileName,
                        imageData.toRequestBody("app/octet-stream".toMediaTypeOrNull())
                    )
                )
            }
        }

        // In the fallback case the signed pairs carry no images entry.
        val sign = ServiceConfigs.getDecryptAndSign(vip, aiFunType(), *contetmBuilder.toTypedArray())
        // decryptSign receives the parts collected so far: the image parts in the fallback case,
        // or an empty list otherwise. So the sign part must be added after them and before
        // content.
        parts.add(MultipartBody.Part.createFormData("sign", sign.decryptSign(parts)))
        parts.add(MultipartBody.Part.createFormData("content", json.toString()))
        return parts
    }

}
