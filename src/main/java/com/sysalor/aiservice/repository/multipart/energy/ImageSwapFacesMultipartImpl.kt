/*
 * Builds the multipart body for a face-swap request in which the faces are image files. The
 * source, every face and every target are uploaded through Bucket, and the face and target names
 * are collected into JSON arrays. Those arrays are signed with the request fields, and the result
 * is sent as the "decrypt" and "sign" parts. It follows ImageSwapFaces2MultipartImpl, except that
 * faces are uploaded rather than given as indexes, and no "check" field is sent.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.FileUtil
import okhttp3.MultipartBody
import org.json.JSONArray

class ImageSwapFacesMultipartImpl(
    var source: String,
    private val faces: List<String>,
    private val targets: List<String>,
    private val pointId: String,
    private val consumeType:String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_SWAP_FACES
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val level = if (options.isVip) "99" else "50"
        val tag = aiFunType().functionTag()
        // A source with no extension is uploaded as ".webp". An empty result is only rejected by
        // the check further down, after the faces and targets have also been uploaded.
        val modelFile = Bucket.uploadFile(tag, source, FileUtil.getFileExtension(source) ?: ".webp",options)
        val faceArray = JSONArray()
        faces.forEach { face ->
            val file = Bucket.uploadFile(tag, face, FileUtil.getFileExtension(face) ?: ".webp",options)
            // An empty face result aborts at once, so only dropped targets
            // change the count compared below.
            if (file.isEmpty()) throw Exception("存储桶上传异常")
            faceArray.put(file)
        }
        val targetArray = JSONArray()
        targets.forEach { target ->
            val file = Bucket.uploadFile(tag, target, FileUtil.getFileExtension(target) ?: ".webp",options)
            // A failed target is skipped, not thrown, so three faces with two uploaded targets
            // fail the length comparison below.
            if (file.isNotEmpty()) targetArray.put(file)
        }
        // The body is built only if the source uploaded, there is at least one face, and the face
        // and target counts are equal, which pairs them up by position.
        if (modelFile.isEmpty() || faceArray.length() != targetArray.length() || faceArray.length() <= 0) {
            throw Exception("存储桶上传异常")
        }
        val decrypt = ServiceConfigs.getDecryptAndSign(
            level,
            aiFunType(),
            "modelfile" to modelFile,
            "imagefile" to targetArray.toString().replace("\\/", "/"),
            "imagefile2" to faceArray.toString().replace("\\/", "/"),
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        list.add(MultipartBody.Part.createFormData("decrypt", decrypt.first))
        list.add(MultipartBody.Part.createFormData("sign", decrypt.second))
        // The temp folder is cleared only on success. Any exception thrown earlier skips this
        // step.
        FileUtil.clearFolder(AIServiceLib.tempFolder)
        return list
    }
}
