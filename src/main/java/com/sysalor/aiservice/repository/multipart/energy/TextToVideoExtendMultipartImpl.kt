/*
 * Builds the multipart form for extending an existing video. style carries JSON settings, videoId
 * names the video to extend, and platFormId comes from the caller rather than from style. Only
 * platFormId, pointId and consumeType are signed. The settings go out as the "content" part, after
 * "decrypt" and "sign".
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

class TextToVideoExtendMultipartImpl(
    var style: String,
    var videoId: String,
    var platFormId: String,
    private val pointId: String,
    private val consumeType: String,
    var options: AiServiceOptions
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_VIDEO_EXTEND
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val lib = if (options.isVip) "99" else "50"
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()

        val jsonObject = JSONObject()
        // With an empty style nothing is parsed and content is "{}", so in that case video_id is
        // not sent at all.
        if (style.isNotEmpty()) {
            val obj = JSONObject(style)
            var width = obj.optDouble("width", 0.0)
            var height = obj.optDouble("height", 0.0)
            // Missing or non-numeric dimensions read as 0.0 and skip aspect_ratio. For example,
            // 1280x720 gives 11520-11520=0, so "16:9"; 720x1280 gives "9:16"; 1000x1000 gives
            // "1:1", as does any other ratio.
            if (width != 0.0 && height != 0.0) {
                //计算width与height的比例
                jsonObject.put("aspect_ratio", when {
                    Math.abs(width * 9 - height * 16) < 1 -> "16:9"
                    Math.abs(width * 16 - height * 9) < 1 -> "9:16"
                    else -> "1:1"
                })
            }
            obj.keys().forEach {
                jsonObject.put(it, obj.get(it))
            }
            // This is put after the key copy, so videoId overrides any video_id in style, while a
            // style key named aspect_ratio still overrides the computed value.
            jsonObject.put("video_id", videoId)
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
