/*
 * Builds the multipart form for an image-to-video request from one local image.
 * getMultipartBodyParts decodes the file, JPEG-encodes it once and uploads the bytes through
 * Bucket. The returned url decides whether the image travels as a url or as a raw file part. A
 * JSON content object is filled either from the style JSON or from width and height. A
 * decrypt/sign pair from ServiceConfigs is appended before content.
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
class ImageToVideo3MultipartImpl(
    var filePath: String,
    var width: Float,
    var height: Float,
    var style:String,
    private val check: Int = 0,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType(): AiFunAction = AiFunAction.IMAGE_TO_VIDEO2

    @SuppressLint("CheckResult")
    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // Cost passed to the signer: "99" when options.isVip is set, otherwise "50".
        val costPoint = if (options.isVip) "99" else "50"
        val list = mutableListOf<MultipartBody.Part>()
        var url:String = ""
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, filePath)
        // The same encoded bytes serve both the upload and, if it fails, the raw imagefile part,
        // so the stream must be filled before either of them.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream)
        url = Bucket.uploadFile(aiFunType().functionTag(),byteArrayOutputStream.toByteArray(),options)
        val content = JSONObject()
        var platFormId = ""
        if (style.isNotEmpty()){
            val styleObj = JSONObject(style)
            content.put("aspect_ratio", styleObj.optString("aspectRatio"))
            platFormId = styleObj.optString("platFormId")

            // Copies every style key as it stands, so content also carries aspectRatio and
            // platFormId under their own names. A style key named aspect_ratio would replace the
            // value set just above.
            val keys = styleObj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                content.put(key, styleObj.get(key))
            }
        }else{
            // Without a style, only the plain dimensions go into content.
            content.put("width",width)
            content.put("height",height)
        }

        // Upload failed: send the image itself instead of its url
        val map = if (url.isNullOrEmpty()){
            val number = "${System.currentTimeMillis()}_image.jpg"
            list.add(MultipartBody.Part.createFormData("imageFileName", number))
            val body: RequestBody =
                byteArrayOutputStream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            list.add(MultipartBody.Part.createFormData("imagefile", number, body))
            // The signed fields leave out imagefile here because the image is sent as a file part
            // instead of a url.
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
        // content names the image url only when the upload returned one; otherwise the server gets
        // the file parts added above.
        if (!url.isNullOrEmpty()){
            content.put("imagefile", url)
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
