/*
 * Builds the multipart form parts for a clothes-swap request from a person image file and a
 * clothes image that is either an http URL or a local file path. Each local image is decoded,
 * compressed to JPEG at quality 100 and uploaded through Bucket. A non-empty upload URL becomes a
 * signed parameter, while an empty result puts the raw bytes into the form instead.
 * ServiceConfigs.getDecryptAndSign turns the VIP level, the action and the collected pairs into
 * the decrypt and sign fields, which are followed by configJson as content.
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

/**
 * Holds the inputs for one request, and checkValue defaults to 0. options is a var and is read
 * only when getMultipartBodyParts runs, both for the VIP level and for every upload.
 */
internal class ChangeClothesMultipartImpl(
    private val clothesFilePathOrUrl: String,
    private val personFilePath: String,
    private val configJson: String,
    private val pointId: String,
    private val consumeType: String,
    private val checkValue: Int = 0,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType() = AiFunAction.CHANGE_CLOTHES

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        // VIP callers are signed at level "99" and all others at "50". The value is only passed on
        // to getDecryptAndSign.
        val vipLevel = if (options.isVip) "99" else "50"
        val multipartBodyList = arrayListOf<MultipartBody.Part>()
        // One tag derived from CHANGE_CLOTHES is used for every upload made in this call.
        val bucketTag = aiFunType().functionTag()
        // A clothes URL is sent as is; only the person image needs uploading
        if (clothesFilePathOrUrl.startsWith("http")) {
            // The prefix check also matches https. Any other string is treated as a local path and
            // handled in the else branch.
            val personOutputStream = ByteArrayOutputStream()
            // The decoded bitmap is compressed into memory, and the same bytes are reused for the
            // upload and, if that fails, for the embedded part.
            AiServiceBitmapUtil.decodeFile(AIServiceLib.context, personFilePath)
                .compress(Bitmap.CompressFormat.JPEG, 100, personOutputStream)
            // uploadFile suspends, and an empty string is the only result treated here as a failed
            // upload.
            val personUrl = Bucket.uploadFile(bucketTag, personOutputStream.toByteArray(), ".jpg", options)
            // Without an uploaded URL the image bytes go into the request itself
            if (personUrl.isEmpty()) {
                // The millisecond timestamp keeps names distinct between calls. The same name is
                // sent as the imageFileName field and as the file name of the image part.
                val personFileName = "${System.currentTimeMillis()}_ai_person.jpg"
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "imageFileName",
                        value = personFileName
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "image",
                        filename = personFileName,
                        body = personOutputStream.toByteArray().toRequestBody(
                            contentType = "app/octet-stream".toMediaTypeOrNull(),
                        )
                    )
                )
                // Only ref_image carries an image here, as the clothes URL. The embedded person
                // bytes are not among the signed pairs.
                val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                    vipLevel,
                    aiFunType(),
                    "ref_image" to clothesFilePathOrUrl,
                    "check" to checkValue.toString(),
                    "pointId" to pointId,
                    "consumeType" to consumeType
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "decrypt",
                        value = decryptAndSign.first
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "sign",
                        value = decryptAndSign.second
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "content",
                        value = configJson
                    )
                )
            } else {
                // With both images available as URLs, image and ref_image are signed ahead of
                // check, pointId and consumeType, and no file part is added.
                val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                    vipLevel,
                    aiFunType(),
                    "image" to personUrl,
                    "ref_image" to clothesFilePathOrUrl,
                    "check" to checkValue.toString(),
                    "pointId" to pointId,
                    "consumeType" to consumeType
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "decrypt",
                        value = decryptAndSign.first
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "sign",
                        value = decryptAndSign.second
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "content",
                        value = configJson
                    )
                )
            }
        } else {
            // For a local clothes path, both images are decoded, compressed and uploaded
            // separately. Each one falls back to an embedded part on its own, so any mix of signed
            // URL and embedded bytes can result.
            val personOutputStream = ByteArrayOutputStream()
            AiServiceBitmapUtil.decodeFile(AIServiceLib.context, personFilePath)
                .compress(Bitmap.CompressFormat.JPEG, 100, personOutputStream)
            val personUrl = Bucket.uploadFile(bucketTag, personOutputStream.toByteArray(), ".jpg", options)
            val clothesOutputStream = ByteArrayOutputStream()
            AiServiceBitmapUtil.decodeFile(AIServiceLib.context, clothesFilePathOrUrl)
                .compress(Bitmap.CompressFormat.JPEG, 100, clothesOutputStream)
            // Both uploads finish before any part is built, because each result decides whether
            // its image is signed or embedded.
            val clothesUrl = Bucket.uploadFile(bucketTag, clothesOutputStream.toByteArray(), ".jpg", options)

            // Unlike the URL branch, the fixed params come first and image/ref_image are appended
            // only on a successful upload. For example, if the person upload succeeds and the
            // clothes upload fails, the pairs are check, pointId, consumeType, image.
            val signParams = mutableListOf<Pair<String, String>>()
            signParams.add("check" to checkValue.toString())
            signParams.add("pointId" to pointId)
            signParams.add("consumeType" to consumeType)
            if (personUrl.isEmpty()) {
                val personFileName = "${System.currentTimeMillis()}_ai_person.jpg"
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "imageFileName",
                        value = personFileName
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "image",
                        filename = personFileName,
                        body = personOutputStream.toByteArray().toRequestBody(
                            contentType = "app/octet-stream".toMediaTypeOrNull(),
                        )
                    )
                )
            } else {
                signParams.add("image" to personUrl)
            }
            if (clothesUrl.isEmpty()) {
                // If both uploads fail, two imageFileName parts are sent, the person's first. The
                // _ai_person/_ai_clothes suffixes keep the names apart even within the same
                // millisecond.
                val clothesFileName = "${System.currentTimeMillis()}_ai_clothes.jpg"
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "imageFileName",
                        value = clothesFileName
                    )
                )
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        name = "ref_image",
                        filename = clothesFileName,
                        body = clothesOutputStream.toByteArray().toRequestBody(
                            contentType = "app/octet-stream".toMediaTypeOrNull(),
                        )
                    )
                )
            } else {
                signParams.add("ref_image" to clothesUrl)
            }
            // The spread passes the collected pairs to getDecryptAndSign in list order.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                *signParams.toTypedArray()
            )
            // In every branch, decrypt, sign and content come after any file parts, in this order.
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "decrypt",
                    value = decryptAndSign.first
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "sign",
                    value = decryptAndSign.second
                )
            )
            multipartBodyList.add(
                MultipartBody.Part.createFormData(
                    name = "content",
                    value = configJson
                )
            )
        }
        return multipartBodyList
    }
}
