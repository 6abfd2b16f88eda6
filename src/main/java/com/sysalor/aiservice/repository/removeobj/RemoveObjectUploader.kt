/*
 * Builds one multipart upload from downscaled source and mask images, caller-supplied params and a
 * decrypt/sign pair, then emits the Observable returned by the upload API as its single item. The
 * caller has to subscribe to that inner Observable, for example through flatMap, to get the
 * AIServiceBean.
 */
package com.sysalor.aiservice.repository.removeobj

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AIServiceBean
import io.reactivex.Observable
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.net.RetrofitFactory
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.ObservableEmitter as ImageEmitter
import io.reactivex.ObservableOnSubscribe as ImageSubscribeSource

/**
 * 图片上传
 */
class RemoveObjectUploader(
    val sourceBitmap: Bitmap,
    val maskBitmap: Bitmap,
    val params: HashMap<String, String>,
    val priority: String,
    val pointId: String,
    val consumeType: String,
    val url: String
) : ImageSubscribeSource<Observable<AIServiceBean>> {
    /**
     * Sends the source and the mask as one multipart upload. Any exception is printed and then
     * passed to the emitter as an error.
     */
    override fun subscribe(emitter: ImageEmitter<Observable<AIServiceBean>>) {
        try {
            // Each side is then padded up to a multiple of 8 by stretching, not filling: a width
            // of 899 becomes 896 + 8 = 904, while 896 stays 896; filter false means no smoothing
            // during the stretch.
            var scaledBitmap = AiServiceBitmapUtil.scaleBitmap(sourceBitmap, 900, 900)
            // 宽高向上补齐为8的倍数
            scaledBitmap = Bitmap.createScaledBitmap(
                scaledBitmap, scaledBitmap.width / 8 * 8
                        + if ((scaledBitmap.width % 8) == 0) 0 else 8, scaledBitmap.height / 8 * 8
                        + if ((scaledBitmap.height % 8) == 0) 0 else 8, false
            )
            val imageBuilder: MultipartBody.Builder = MultipartBody.Builder()
            val byteArrayOutputStream = ByteArrayOutputStream()
            // WebP at quality 100 is written into memory, and those bytes become the imageFile
            // part.
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
            // Names come from the current millis, so the image and mask names can match when both
            // are made within the same millisecond.
            val imageName = System.currentTimeMillis().toString() + "_retouch.webp"
            imageBuilder.addFormDataPart("imageFileName", imageName)
            imageBuilder.addFormDataPart(
                "imageFile", imageName,
                byteArrayOutputStream.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )

            // The mask goes through the same scaling and padding, so it matches the image size
            // when both inputs share dimensions.
            var mask = AiServiceBitmapUtil.scaleBitmap(maskBitmap, 900, 900)
            mask = Bitmap.createScaledBitmap(
                mask, mask.width / 8 * 8
                        + if ((mask.width % 8) == 0) 0 else 8, mask.height / 8 * 8
                        + if ((mask.height % 8) == 0) 0 else 8, false
            )
            val byteArrayOutputStream2 = ByteArrayOutputStream()
            mask.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream2)
            val maskName = System.currentTimeMillis().toString() + "_retouch.webp"
            imageBuilder.addFormDataPart("imageFileName", maskName)
            imageBuilder.addFormDataPart(
                "maskImageFile", maskName,
                byteArrayOutputStream2.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
            )

            // HashMap iteration order is unspecified, so these parts have no fixed order in the
            // request.
            for ((key, value) in params) {
                imageBuilder.addFormDataPart(key, value)
            }
            // The decrypt and sign values depend on priority, the remove-object action, pointId
            // and consumeType, and are added as two plain form fields.
            val decryptAndSign = ServiceConfigs.getDecryptAndSign(
                priority,
                AiFunAction.ENERGY_REMOVE_OBJECT,
                Pair("pointId", pointId),
                Pair("consumeType", consumeType)
            )
            val decrypt = decryptAndSign.first
            val sign = decryptAndSign.second
            imageBuilder.addFormDataPart("decrypt", decrypt)
            imageBuilder.addFormDataPart("sign", sign)
            // Emission is skipped once the subscriber has disposed, here and in the catch.
            if (!emitter.isDisposed()) {
                emitter.onNext(
                    RetrofitFactory.instance.createService(ApiService::class.java)
                        .uploadImageToService(
                            url,
                            imageBuilder.build().parts
                        )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!emitter.isDisposed()) {
                emitter.onError(e)
            }
        }
    }
}
