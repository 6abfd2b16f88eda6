/*
 * Prepares an object-removal request from a source image and an optional mask. Each bitmap goes
 * through AiServiceBitmapUtil.scaleBitmap with 900 by 900, then has both sides rounded up to a
 * multiple of 8 before WEBP encoding. The source becomes "imageFile" and the mask, when present,
 * becomes "maskImageFile", each preceded by its file-name part. The signed data covers only
 * pointId and consumeType with the vip level, and decrypt and sign are appended last.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

/**
 * 折痕修复
 * 该接口是 物体消除接口
 */
class CreaseRepairMultipartImpl(
    private val sourceBitmap: Bitmap,
    private val maskBitmap: Bitmap?,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions,
) : Multipart {

    override fun aiFunType() = AiFunAction.ENERGY_REMOVE_OBJECT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        val vipLevel = if (options.isVip) "99" else "50"

        // 宽高向上取整为 8 的倍数
        val newSourceBitmap = AiServiceBitmapUtil.scaleBitmap(sourceBitmap, 900, 900).let { temp ->
            val newWidth = if (temp.width % 8 == 0) {
                temp.width / 8
            } else {
                temp.width / 8 + 1
            } * 8
            val newHeight = if (temp.height % 8 == 0) {
                temp.height / 8
            } else {
                temp.height / 8 + 1
            } * 8
            // Rounding up stretches each side by at most 7 pixels, and filter false scales without
            // bilinear filtering.
            Bitmap.createScaledBitmap(temp, newWidth, newHeight, false)
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        newSourceBitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        val fileName = AIServiceKey.getTaskId() + "_retouch.webp"
        list.add(MultipartBody.Part.createFormData("imageFileName", fileName))
        list.add(
            MultipartBody.Part.createFormData(
                "imageFile",
                fileName,
                RequestBody.create(
                    "app/octet-stream".toMediaTypeOrNull(),
                    byteArrayOutputStream.toByteArray()
                )
            )
        )

        // With a null mask no mask parts are added and only the source image is sent. A given mask
        // goes through the same scale-and-round steps as the source.
        maskBitmap?.let {
            val newMaskBitmap = AiServiceBitmapUtil.scaleBitmap(it, 900, 900).let { temp ->
                val newWidth = if (temp.width % 8 == 0) {
                    temp.width / 8
                } else {
                    temp.width / 8 + 1
                } * 8
                val newHeight = if (temp.height % 8 == 0) {
                    temp.height / 8
                } else {
                    temp.height / 8 + 1
                } * 8
                Bitmap.createScaledBitmap(temp, newWidth, newHeight, false)
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            newMaskBitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
            // The mask file name is built from the same task-id prefix and "_retouch.webp" suffix
            // as the source file name.
            val fileName = AIServiceKey.getTaskId() + "_retouch.webp"
            list.add(MultipartBody.Part.createFormData("maskImageFileName", fileName))
            list.add(
                MultipartBody.Part.createFormData(
                    "maskImageFile",
                    fileName,
                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        byteArrayOutputStream.toByteArray()
                    )
                )
            )
        }

        // Neither image is signed, so the signing arguments are the same whether or not a mask is
        // present.
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType)
        )
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))
        return list
    }
}
