/*
 * Builds parts for a text-to-image request that may carry a reference image. When imgPath is
 * non-empty, the image is decoded, recompressed to JPEG at quality 100 and uploaded through
 * Bucket. A non-empty key is written into the style JSON as a one-element "init_images" array. An
 * empty key makes the JPEG bytes go in the request directly instead. Without imgPath, style is
 * passed on unchanged.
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class TextToImage2MultipartImpl(
    var style: String,
    var imgPath: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
): Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_IMAGE2
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // content starts as style and is rewritten only when an upload returns a non-empty key.
        var content = style
        val vipSource = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()
        // The stream stays null when imgPath is empty; the !! below is reached only when imgPath
        // is non-empty, so it is set by then.
        var imageFileSteam: ByteArrayOutputStream? = null
        var imgKey = ""
        if (imgPath.isNotEmpty()) {
            imageFileSteam = ByteArrayOutputStream()
            AiServiceBitmapUtil.decodeFile(AIServiceLib.context, imgPath)
                .compress(Bitmap.CompressFormat.JPEG, 100, imageFileSteam)
            val tag = aiFunType().functionTag()
            imgKey = Bucket.uploadFile(tag, imageFileSteam.toByteArray(), options)
            if (imgKey.isNotEmpty()) {
                // style must parse as a JSON object here, or JSONObject throws JSONException. For
                // example, {"prompt":"cat"} with key k becomes
                // {"prompt":"cat","init_images":["k"]}. put replaces any existing init_images
                // entry.
                val jsonObject = JSONObject(style)
                val initImages = listOf(imgKey)
                jsonObject.put("init_images", JSONArray(initImages))
                content = jsonObject.toString()
            }
        }


        // Reached only when an image was given but the upload returned an empty key; content then
        // still equals style.
        if (imgPath.isNotEmpty() && imgKey.isEmpty()) {
            // One name is used both for the imageFileName field and as the filename of the
            // imagefile part.
            val imageName = "${System.currentTimeMillis()}_image.jpg"
            parts.add(MultipartBody.Part.createFormData("imageFileName", imageName))
            parts.add(
                MultipartBody.Part.createFormData("imagefile", imageName,
                    RequestBody.create("app/octet-stream".toMediaTypeOrNull(), imageFileSteam!!.toByteArray())))
            // The parts come in the order imageFileName, imagefile, decrypt, sign, content.
            val decryptPair = ServiceConfigs.getDecryptAndSign(vipSource, aiFunType(),
                Pair("style", content),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType))
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptPair.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptPair.second))
            // content is sent both through getDecryptAndSign as "style" and as a plain form field;
            // both must carry the same text.
            parts.add(
                MultipartBody.Part.createFormData(
                    "content", content
                ))
        } else {
            // This branch covers both no image at all and a successful upload, where content
            // already holds the init_images key.
            val decryptPair = ServiceConfigs.getDecryptAndSign(vipSource, aiFunType(),
                Pair("style", content),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType))
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptPair.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptPair.second))
            parts.add(
                MultipartBody.Part.createFormData(
                    "content", content
                ))
        }
        return parts
    }
}
