/*
 * Builds the multipart form for the LOCAL_REPAIR action from a source image and a mask. Each
 * bitmap is scaled up so both sides are multiples of 8, encoded as WEBP at quality 100, then
 * uploaded through Bucket under the action's function tag. When both uploads return non-empty
 * URLs, those URLs are passed to ServiceConfigs.getDecryptAndSign along with pointId and
 * consumeType, and only the resulting decrypt and sign fields are sent. If either URL is empty,
 * both images are sent as raw bytes with generated file names.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 *     {
 *       "name": "imageFileName",
 *       "type": "string",
 *       "description": "图片名称，如xxx_retouch.webp"
 *     },
 *     {
 *       "name": "base64",
 *       "type": "binary",
 *       "description": "图片二进制"
 *     },
 *     {
 *       "name": "maskImageFileName",
 *       "type": "string",
 *       "description": "遮罩图片名称，如xxx_retouch.webp"
 *     },
 *     {
 *       "name": "maskBase64",
 *       "type": "binary",
 *       "description": "遮罩图片二进制"
 *     },
 *     {
 *       "name": "sign",
 *       "type": "string",
 *       "description": "签名"
 *     }
 *
 *
 * 消除笔
 */
internal class LocalRepairMultipartImpl(
    private var source: Bitmap,
    private var mask: Bitmap,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    /**
     * The same action supplies the upload tag and is passed to getDecryptAndSign in both branches.
     */
    override fun aiFunType() = AiFunAction.LOCAL_REPAIR

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()

        // The VIP flag picks one of two fixed point strings, which becomes the first argument to
        // getDecryptAndSign in whichever branch runs.
        val point = if (options.isVip) "99" else "50"

        // 图片宽高向上取整为 8 的整数倍

        val sourceWidth = source.width / 8 + if (source.width % 8 == 0) 0 else 1
        // Integer division plus one for any remainder gives the ceiling of size/8; e.g. width 1001
        // gives 125 + 1 = 126 blocks, or 1008 pixels, while 1000 stays at 125 blocks, or 1000
        // pixels.
        val sourceHeight = source.height / 8 + if (source.height % 8 == 0) 0 else 1
        // With filtering off the stretch repeats pixels instead of blending them; the field is
        // reassigned, so a second call starts from an already aligned bitmap and keeps its size.
        source = Bitmap.createScaledBitmap(source, sourceWidth * 8, sourceHeight * 8, false)

        val sourceBytesOutputStream = ByteArrayOutputStream()
        source.compress(Bitmap.CompressFormat.WEBP, 100, sourceBytesOutputStream)

        val maskWidth = mask.width / 8 + if (mask.width % 8 == 0) 0 else 1
        val maskHeight = mask.height / 8 + if (mask.height % 8 == 0) 0 else 1
        // The mask is aligned from its own dimensions, so its final size equals the source's only
        // when both originals round to the same multiples of 8.
        mask = Bitmap.createScaledBitmap(mask, maskWidth * 8, maskHeight * 8, false)

        val maskBytesOutputStream = ByteArrayOutputStream()
        mask.compress(Bitmap.CompressFormat.WEBP, 100, maskBytesOutputStream)

        val tag = aiFunType().functionTag()

        // Both uploads run one after the other before either result is checked, so the mask is
        // uploaded even when the source upload fails.
        val sourceUrl = Bucket.uploadFile(
            tag,
            bytes = sourceBytesOutputStream.toByteArray(),
            suffix = ".webp",
            options,
        )
        val maskUrl = Bucket.uploadFile(
            tag,
            bytes = maskBytesOutputStream.toByteArray(),
            suffix = ".webp",
            options,
        )

        // An empty result from either upload sends both images inline, even if the other upload
        // succeeded.
        if (sourceUrl.isEmpty() || maskUrl.isEmpty()) {
            // 上传失败时直接提交图片数据
            val fileName = "${UUID.randomUUID()}_retouch.webp"
            parts.add(MultipartBody.Part.createFormData("imageFileName", fileName))

            // The stream is read again here; it still holds the full WEBP encoding written
            // earlier.
            val sourceBytes: ByteArray = sourceBytesOutputStream.toByteArray()
            val part = MultipartBody.Part.createFormData(
                "base64",
                fileName,
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), sourceBytes)
            )
            parts.add(part)

            // A second random UUID gives the mask a file name distinct from the source's.
            val maskFileName = "${UUID.randomUUID()}_retouch.webp"
            parts.add(MultipartBody.Part.createFormData("maskImageFileName", maskFileName))

            val maskBytes: ByteArray = maskBytesOutputStream.toByteArray()
            val maskPart = MultipartBody.Part.createFormData(
                "maskBase64",
                maskFileName,
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), maskBytes)
            )
            parts.add(maskPart)

            // In this branch the signed values hold only pointId and consumeType; the image bytes
            // go as separate parts.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                point,
                aiFunType(),
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        } else {
            // Here the uploaded URLs are signed under the keys that the inline branch uses for its
            // image parts, and no image part is added.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                point,
                aiFunType(),
                "base64" to sourceUrl,
                "maskBase64" to maskUrl,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            parts.add(MultipartBody.Part.createFormData("decrypt", decryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", decryptAndSign.second))
        }

        // The inline branch yields six parts (names, images, decrypt, sign); the upload branch
        // yields only decrypt and sign.
        return parts
    }
}
