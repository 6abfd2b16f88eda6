/*
 * Builds the multipart form for a cartoon-style request from an in-memory Bitmap. The bitmap is
 * WEBP-encoded into a byte buffer and uploaded as head_img under a generated name, which is also
 * sent as imageFileName. cartoonType, pointId and consumeType are signed into the decrypt/sign
 * pair. mattingType is added afterwards as a plain unsigned field.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * bitmap and cartoonType are mutable, so changes made before getMultipartBodyParts is called
 * affect the request that gets built.
 */
class CartoonMultipartImpl(
    var bitmap: Bitmap,
    var cartoonType: String = "4",
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {
    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The level is "99" for VIP options and "50" otherwise, and it is used only by the signing
        // call.
        var vipLevel = "50"
        if (options.isVip) {
            vipLevel = "99"
        }
        // The bitmap is encoded at quality 100 into the in-memory stream. The whole encoded image
        // is then held as one byte array.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        // The name is always "<millis>_cartoon.webp", matching the encoding format chosen above.
        val fileName = "${System.currentTimeMillis()}_cartoon.webp"

        multipartBodyParts.add(MultipartBody.Part.createFormData("imageFileName", fileName))

        multipartBodyParts.add(
            MultipartBody.Part.createFormData(
                "head_img", fileName,
                byteArrayOutputStream.toByteArray()
                    .toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )
        )

        // cartoonType is signed as given and defaults to "4" when the caller omits it.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel = vipLevel,
            aiFunType = aiFunType(),
            Pair("cartoonType", cartoonType),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType),

        )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", pair.second))
        // This part is added after signing, so it is not covered by the sign value.
        multipartBodyParts.add(MultipartBody.Part.createFormData("mattingType", "6"))
        return multipartBodyParts
    }

    override fun aiFunType() = AiFunAction.ENERGY_CARTOON

}
