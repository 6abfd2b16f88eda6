/*
 * Builds the multipart form for an image-to-video request that takes two local images. Each image
 * is decoded, JPEG-encoded into its own stream and uploaded through Bucket before any decision is
 * made. The two urls then pick one of two form layouts. If both urls are present, they go into the
 * signed fields and into the JSON content. If either is empty, both images are attached as raw
 * file parts and no url is sent. Content comes from the style JSON or from width and height, and
 * the decrypt/sign pair from ServiceConfigs is added before it.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.log
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * @描述 图生视频
 */
class ImageToVideo4MultipartImpl(
    var filePath: String,
    var filePath2: String,
    var width: Float,
    var height: Float,
    var style:String,
    private val check: Int = 0,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,

) : Multipart {

    /**
     * The same action as the single-image variant, used both as the upload tag and for signing.
     */
    override fun aiFunType(): AiFunAction = AiFunAction.IMAGE_TO_VIDEO2

    @SuppressLint("CheckResult")
    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // "99" cost points when options.isVip is set, "50" otherwise.
        val costPoint = if (options.isVip) "99" else "50"
        val list = mutableListOf<MultipartBody.Part>()
        var url:String = ""

        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, filePath)
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream)
        url = Bucket.uploadFile(aiFunType().functionTag(),byteArrayOutputStream.toByteArray(),options)


        // A separate stream keeps the second image's bytes apart, since the fallback below needs
        // both byte arrays.
        val byteArrayOutputStream1 = ByteArrayOutputStream()
        val bitmap1 = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, filePath2)
        bitmap1.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream1)
        val url1 = Bucket.uploadFile(aiFunType().functionTag(),byteArrayOutputStream1.toByteArray(),options)

        val content = JSONObject()
        var platFormId = ""
        if (style.isNotEmpty()){
            val styleObj = JSONObject(style)
            content.put("aspect_ratio", styleObj.optString("aspectRatio"))
            platFormId = styleObj.optString("platFormId")

            // Every style key is copied as it stands, so aspectRatio and platFormId also appear in
            // content, and a style key named aspect_ratio overrides the line above.
            val keys = styleObj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                content.put(key, styleObj.get(key))
            }
        }else{
            content.put("width",width)
            content.put("height",height)
        }

        // Either upload failed: send both images themselves instead of their urls
        val map = if (url.isNullOrEmpty() || url1.isNullOrEmpty()){
            // Example: the first upload returns a url and the second returns an empty string. This
            // branch still runs, and the first url is sent nowhere.
            val number = "${System.currentTimeMillis()}_image.jpg"
            list.add(MultipartBody.Part.createFormData("imageFileName", number))
            val body: RequestBody =
                byteArrayOutputStream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            list.add(MultipartBody.Part.createFormData("imagefile", number, body))

            // This name is taken from the clock right after the first one, so its timestamp is
            // equal to or later than the first.
            val number1 = "${System.currentTimeMillis()}_image.jpg"
            list.add(MultipartBody.Part.createFormData("imageFile2Name", number1))
            val body1: RequestBody =
                byteArrayOutputStream1.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            list.add(MultipartBody.Part.createFormData("imagefile2", number1, body1))

            // No url pairs are signed here, which matches the absence of urls in content.
            ServiceConfigs.getDecryptAndSign(
                costPoint,
                aiFunType(),
                Pair("platFormId", platFormId),
                Pair("check", check.toString()),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
        }else{
            ServiceConfigs.getDecryptAndSign(
                costPoint,
                aiFunType(),
                Pair("imagefile", url),
                Pair("imagefile2", url1),
                Pair("platFormId", platFormId),
                Pair("check", check.toString()),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType),
            )
        }
        list.add(MultipartBody.Part.createFormData("decrypt", map.first))
        list.add(
            MultipartBody.Part.createFormData(
                "sign",
                map.second
            )
        )

        // Mirrors the check above: urls go into content only when both exist, so content agrees
        // with the signed fields.
        if (!url.isNullOrEmpty() && !url1.isNullOrEmpty()){
            content.put("imagefile", url)
            content.put("imagefile2", url1)
            list.add(MultipartBody.Part.createFormData("content", content.toString()))
        }else{
            list.add(MultipartBody.Part.createFormData("content", content.toString()))
        }
        if (AIServiceLib.isDebug) {
            log("AiService", "content=$content")
        }
        return list
    }
}
