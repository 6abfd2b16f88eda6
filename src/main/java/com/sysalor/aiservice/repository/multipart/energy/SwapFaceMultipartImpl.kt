/*
 * Builds the face-swap form from two image files. The face image is decoded through decodePath
 * with bounds of 1080 by 1080 and compressed to JPEG; the material image is decoded the same way
 * and compressed to WebP, both at quality 100. Both byte arrays are uploaded to the bucket under
 * one function tag. Only when both URLs come back non-empty are the images sent by reference,
 * signed as "modelFile" and "imageFile". Otherwise both images are attached as file parts and the
 * signature omits the URLs. Both paths sign "picId" and "materialType" fixed at "0", plus the
 * check type, point id and consume type.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

internal class SwapFaceMultipartImpl(
    var facePath: String,
    var materialPath: String,
    var checkType: Int = 0,
    val pointId: String,
    val consumeType: String,
    var options: AiServiceOptions
) :
    Multipart {
    override fun aiFunType() = AiFunAction.IMAGE_SWAP_FACE

    override suspend fun getMultipartBodyParts(): MutableList<MultipartBody.Part> {
        val vipLevel = if (options.isVip) "99" else "50"
        val list = mutableListOf<MultipartBody.Part>()
        val faceOutputStream = ByteArrayOutputStream()
        val faceBitmap = AiServiceBitmapUtil.decodePath(facePath, 1080, 1080)
        faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, faceOutputStream)

        val materialOutputStream = ByteArrayOutputStream()
        val materialBitmap = AiServiceBitmapUtil.decodePath(materialPath, 1080, 1080)
        materialBitmap.compress(Bitmap.CompressFormat.WEBP, 100, materialOutputStream)


        val functionTag = aiFunType().functionTag()
        // This uses the uploadFile overload that takes no suffix, unlike the other forms, and the
        // face is uploaded before the material.
        val faceUrl = Bucket.uploadFile(functionTag, faceOutputStream.toByteArray(), options)
        val materialUrl = Bucket.uploadFile(functionTag, materialOutputStream.toByteArray(), options)
        // The checks are ORed, so if the face upload returns a URL but the material returns "",
        // the fallback still runs and the face URL is dropped.
        if (faceUrl.isNullOrEmpty()|| materialUrl.isNullOrEmpty()) {

            //人脸图
            val faceFileName = "${System.currentTimeMillis()}_face.jpg"
            // These are the same JPEG bytes that were offered to the upload.
            val faceBytes = faceOutputStream.toByteArray()
            // Each image adds its own "imageFileName" part, so the fallback form carries that
            // field twice, face first.
            list.add(MultipartBody.Part.createFormData("imageFileName", faceFileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "modelFile",
                    faceFileName,
                    RequestBody.create("app/octet-stream".toMediaTypeOrNull(), faceBytes)
                )
            )

            //素材图
            val materialFileName = "${System.currentTimeMillis()}_material.webp"
            // These are the same WebP bytes that were offered to the upload, here sent under
            // "imageFile".
            val materialBytes = materialOutputStream.toByteArray()
            list.add(MultipartBody.Part.createFormData("imageFileName", materialFileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "imageFile",
                    materialFileName,
                    RequestBody.create("app/octet-stream".toMediaTypeOrNull(), materialBytes)
                )
            )
            val sign = ServiceConfigs.getDecryptAndSign(
                vipLevel,
                aiFunType(),
                "picId" to "0",
                "materialType" to "0",
                "check" to checkType.toString(),
                "pointId" to pointId,
                "consumeType" to consumeType
            )
            list.add(MultipartBody.Part.createFormData("decrypt", sign.first))
            list.add(MultipartBody.Part.createFormData("sign", sign.second))
            return list
        }
        // Here both URLs are known to be non-null, and they replace the file parts inside the
        // signed payload.
        val sign = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            "picId" to "0",
            "materialType" to "0",
            "modelFile" to faceUrl,
            "imageFile" to materialUrl,
            "check" to checkType.toString(),
            "pointId" to pointId,
            "consumeType" to consumeType
        )
        list.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        list.add(MultipartBody.Part.createFormData("sign", sign.second))
        return list
    }
}
