/*
 * Builds form parts for a video face-swap request that sends a single face image as raw bytes
 * rather than an uploaded key. The face is decoded within a 1080x1080 bound, recompressed to WEBP
 * at quality 100 and attached under a timestamped name. The ids and other values pass through
 * ServiceConfigs.getDecryptAndSign. Parts come out in the order imageFileName, imageFile, decrypt,
 * sign.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.ByteArrayOutputStream

/**
 * 视频换脸
 *
 * @param facePath       单人脸
 * @param picId          选中素材的id
 * @param materialId     将要换模板的id
 * @param materialType   素材类型，默认为为46
 *
 */
class TencentSwapVideoFaceMultipart(
    private val facePath: String,
    private val picId: String,
    private val materialId: String,
    private val platFormId: String,
    private val materialType: String = "46",
    private val pointId: String,
    private val consumeType: String,
    private val options: AiServiceOptions
): Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.VIDEO_SWAP_FACE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        // The source value depends only on options.isVip and is passed as the first argument to
        // getDecryptAndSign.
        val vipSource = if (options.isVip) "99" else "50"

        // 优化图片到最大1080
        val faceBitmap = AiServiceBitmapUtil.decodePath(facePath, 1080, 1080)

        val faceOutputStream = ByteArrayOutputStream()
        // Quality 100 sets the WEBP encoder quality; the bytes stay in memory until they are
        // copied into the request body.
        faceBitmap.compress(Bitmap.CompressFormat.WEBP, 100, faceOutputStream)
        // One name of the form <millis>_face.webp is used both as the imageFileName field and as
        // the filename of the imageFile part, so the two always match.
        val faceName = "${System.currentTimeMillis()}_face.webp"

        // Pairs are gathered in a list and spread into getDecryptAndSign with *, in the order they
        // are added here.
        val decryptParts = mutableListOf<Pair<String, String>>()
        decryptParts.add(Pair("picId", picId))
        decryptParts.add(Pair("materialId", materialId))
        decryptParts.add(Pair("platFormId", platFormId))
        decryptParts.add(Pair("materialType", materialType))
        // This request passes check "3", while SwapVideoFaceMultipart passes "0".
        decryptParts.add(Pair("check", "3"))
        decryptParts.add(Pair("pointId", pointId))
        decryptParts.add(Pair("consumeType", consumeType))

        parts.add(MultipartBody.Part.createFormData("imageFileName", faceName))
        // toByteArray copies the whole compressed face into the request body.
        parts.add(
            MultipartBody.Part.createFormData("imageFile", faceName,
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), faceOutputStream.toByteArray())))

        val decryptPair = ServiceConfigs.getDecryptAndSign(vipSource, aiFunType(), *decryptParts.toTypedArray())
        parts.add(MultipartBody.Part.createFormData("decrypt", decryptPair.first))
        parts.add(MultipartBody.Part.createFormData("sign", decryptPair.second))

        return parts
    }
}
