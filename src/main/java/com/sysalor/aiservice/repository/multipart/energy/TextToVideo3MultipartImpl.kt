/*
 * Builds the multipart form for a text-to-video request whose settings arrive as a JSON string in
 * style. getMultipartBodyParts parses that JSON, adds a computed aspect_ratio, copies every key
 * and reads platFormId from it for signing. It then emits the "decrypt", "sign" and "content"
 * parts in that order.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.log
import okhttp3.MultipartBody
import org.json.JSONObject

class TextToVideo3MultipartImpl(
    var style: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_VIDEO
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()

        val jsonObject = JSONObject()
        var platFormId = ""
        // An empty style skips parsing, so content is "{}" and platFormId is signed as an empty
        // string. A non-empty style that is not valid JSON makes the JSONObject constructor throw
        // before anything is signed.
        if (style.isNotEmpty()) {
            val obj = JSONObject(style)
            var width = obj.optDouble("width", 0.0)
            var height = obj.optDouble("height", 0.0)
            // optDouble yields 0.0 for a missing or non-numeric dimension, and then no
            // aspect_ratio is added. For example, 1920x1080 gives 17280-17280=0, so "16:9";
            // 1080x1920 passes the second test, so "9:16"; 1921x1080 is off by 9 and falls to
            // "1:1".
            if (width != 0.0 && height != 0.0) {
                //计算width与height的比例
                jsonObject.put("aspect_ratio", when {
                    Math.abs(width * 9 - height * 16) < 1 -> "16:9"
                    Math.abs(width * 16 - height * 9) < 1 -> "9:16"
                    else -> "1:1"
                })
            }
            platFormId = obj.optString("platFormId")
            // Keys are copied after aspect_ratio is put, so an aspect_ratio already present in
            // style replaces the computed one.
            obj.keys().forEach {
                jsonObject.put(it, obj.get(it))
            }
        }

        val sign =
            ServiceConfigs.getDecryptAndSign(
                lib,
                aiFunType(),
                "platFormId" to platFormId,
                "pointId" to pointId,
                "consumeType" to consumeType
            )
        multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", sign.first))
        multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign.second))
        val content = jsonObject.toString()
        multipartBodyParts.add(MultipartBody.Part.createFormData("content", content))
        if (AIServiceLib.isDebug) {
            log("AiService", "content=$jsonObject")
        }
        return multipartBodyParts
    }
}
