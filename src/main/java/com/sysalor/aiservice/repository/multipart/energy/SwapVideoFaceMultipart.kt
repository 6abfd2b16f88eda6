/*
 * Builds the form parts for a video face-swap request in which the user's faces travel as keys
 * returned by Bucket uploads, not as raw bytes. getMultipartBodyParts uploads each path in list
 * order, turns the user keys and the material face ids into JSON arrays, and hands them with the
 * constructor values to ServiceConfigs.getDecryptAndSign. The returned pair becomes the "decrypt"
 * and "sign" fields, the only two parts sent. aiFunType supplies the one action used both for the
 * upload tag and for the getDecryptAndSign call.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MultipartBody
import org.json.JSONArray

/**
 * 视频换脸
 *
 * @param materialId         将要换的素材id
 * @param materialFaceIds    将要换的素材ids
 * @param userFacePaths      用户上传人脸文件路径
 * @param materialType       素材类型
 *
 */
class SwapVideoFaceMultipart(
    private val materialId: String,
    private val materialFaceIds: List<String>,
    private val userFacePaths: List<String>,
    private val platFormId: String,
    private val materialType: String,
    private val requestType: Int,
    private val pointId: String,
    private val consumeType: String,
    private val options: AiServiceOptions
): Multipart {
    /**
     * The same action feeds functionTag for the upload tag and getDecryptAndSign, so changing it
     * affects both.
     */
    override fun aiFunType(): AiFunAction {
        return AiFunAction.VIDEO_SWAP_FACE
    }

    /**
     * Uploads every user face first, then signs the returned keys. Any failure, including
     * cancellation, propagates to the caller.
     */
    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The source value depends only on options.isVip and is passed as the first argument to
        // getDecryptAndSign.
        val vipSource = if (options.isVip) "99" else "50"
        val parts = mutableListOf<MultipartBody.Part>()

        val tag = aiFunType().functionTag()

        // Keys are collected in the same order as userFacePaths, so the index of each key matches
        // its path.
        val userFaceIds = mutableListOf<String>()
        for (path in userFacePaths) {
            // A path with no extension, where getFileExtension returns null, is uploaded with
            // ".webp".
            val ext = FileUtil.getFileExtension(path) ?: ".webp"
            userFaceIds.add(Bucket.uploadFile(tag, path, ext, options))
        }

        // JSON数组中转义的斜杠还原为 "/"
        val materialFaceIdsJson = JSONArray(materialFaceIds).toString().replace("\\/", "/")
        // User keys get the same unescaping as the material ids, so both arrays reach
        // getDecryptAndSign in the same form.
        val userFaceIdsJson = JSONArray(userFaceIds).toString().replace("\\/", "/")

        // User keys go under "imagefile", material face ids under "imagefile2" and materialId
        // under "modelfile", with check fixed at "0".
        val decryptPair = ServiceConfigs.getDecryptAndSign(vipSource,
            aiFunType(),
            Pair("requestType", requestType.toString()),
            Pair("imagefile", userFaceIdsJson),
            Pair("imagefile2", materialFaceIdsJson),
            Pair("modelfile", materialId),
            Pair("platFormId", platFormId),
            Pair("materialType", materialType),
            Pair("check", "0"),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType))

        // First of the pair is sent as "decrypt", second as "sign"; swapping them changes what the
        // server receives in each field.
        val decrypt = MultipartBody.Part.createFormData("decrypt", decryptPair.first)
        parts.add(decrypt)
        val sign = MultipartBody.Part.createFormData("sign", decryptPair.second)
        parts.add(sign)

        return parts
    }
}
