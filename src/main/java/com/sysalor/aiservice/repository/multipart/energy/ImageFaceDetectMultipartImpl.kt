/*
 * Builds the multipart form parts for a face-detection request on one image, given either a remote
 * URL or a local file path in imgUrl. A value starting with http is used as-is. Anything else is
 * decoded, JPEG-encoded into a buffer and uploaded through Bucket, and an empty result counts as
 * failure. When a URL is available, the image is sent only as a JSON object in the imagefile
 * field. Otherwise the raw bytes go as the imagefile file part, with the JSON in content. Both
 * paths pass the image reference, pointId and consumeType to getDecryptAndSign before adding the
 * decrypt and sign parts.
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

class ImageFaceDetectMultipartImpl(
    // 图片文件
    var imgUrl: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // Chosen only by options.isVip and passed as the first argument of both getDecryptAndSign
        // calls.
        val videoType = if (options.isVip) "99" else "50"
        val tempList = mutableListOf<MultipartBody.Part>()
        // Assigned only in the local-file branch and left null for remote URLs. The fallback
        // branch below depends on that pairing.
        val os: ByteArrayOutputStream?

        // Remote images are used as-is; local files are uploaded first
        val imgUrl1 = if (imgUrl.startsWith("http")) {
            os = null
            imgUrl
        } else {
            os = ByteArrayOutputStream()
            // Local paths are decoded with the library-wide AIServiceLib.context, then encoded as
            // JPEG at quality 100 into os before upload.
            val bitmap = AiServiceBitmapUtil.decodeFile(AIServiceLib.context, imgUrl)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            val imgUrl1 = Bucket.uploadFile(aiFunType().functionTag(), os.toByteArray(), options)
            imgUrl1
        }

        val json = JSONObject()
        // True for a remote URL, and a value starting with "https" also matches. Also true after a
        // successful upload. In both cases imgUrl1 holds a usable URL. A local path whose upload
        // returns "" falls to the else branch.
        if (imgUrl.startsWith("http") || imgUrl1.isNotEmpty()) {
            json.put("image", imgUrl1)
            val signString = ServiceConfigs.getDecryptAndSign(
                videoType,
                aiFunType(),
                Pair("imagefile", imgUrl1),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )

            tempList.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    signString.first
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    signString.second
                )
            )
            // Unlike the fallback path, the JSON is carried under imagefile rather than content,
            // and no file part is attached.
            tempList.add(
                MultipartBody.Part.createFormData(
                    "imagefile", json.toString()
                )
            )
        } else {
            // imgUrl is the local path here, so both the JSON and the signature carry that path
            // rather than a URL.
            json.put("image", imgUrl)
            val imageFileName = "${System.currentTimeMillis()}_image.jpg"

            tempList.add(
                MultipartBody.Part.createFormData(
                    "imageFileName",
                    imageFileName
                )
            )
            // os is non-null here because this branch is reached only when imgUrl does not start
            // with http, which is where os was assigned. A failed upload still leaves the encoded
            // bytes in it.
            tempList.add(
                MultipartBody.Part.createFormData(
                    "imagefile",
                    imageFileName,
                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        os!!.toByteArray()
                    )
                )
            )

            val signString = ServiceConfigs.getDecryptAndSign(
                videoType,
                aiFunType(),
                Pair("imagefile", imgUrl),
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )

            tempList.add(
                MultipartBody.Part.createFormData(
                    "decrypt",
                    signString.first
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "sign",
                    signString.second
                )
            )
            tempList.add(
                MultipartBody.Part.createFormData(
                    "content", json.toString()
                )
            )
        }
        // The order of parts differs by branch. The file fields come first in the fallback, and
        // the signed fields come first when a URL is available.
        return tempList
    }

    override fun aiFunType(): AiFunAction = AiFunAction.IMAGE_FACE_DETECT
}
