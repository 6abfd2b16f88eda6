/*
 * Builds the form parts of a chat request. The message goes out as a plain "content" part. The
 * model, pointId, consumeType and any non-empty chatModel, platFormId, url and videoPath are
 * handed to ServiceConfigs.getDecryptAndSign, together with the vip level and the AI_CHAT action.
 * The two strings that call returns become the "decrypt" and "sign" parts, so the list always
 * holds exactly three parts, in that order.
 */
package com.sysalor.aiservice.repository.multipart.energy

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MultipartBody

/**
 * @param message String 聊天內容
 * @param chatModel String 聊天機器人類型，默認不傳
 * @param platFormId String 第三方ID，默認不傳
 * @param model String 聊天模型（默认16k）
 */
class ChatMultipartImpl(
    var message: String,
    var options: AiServiceOptions,
    private val pointId: String,
    private val consumeType: String = "",
    private val model: String = "16k",
    private val chatModel: String = "",
    private val platFormId: String = "",
    private val url: String = "",
    private val videoPath: String = "",
) : Multipart {

    override fun aiFunType() = AiFunAction.AI_CHAT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        // Only two vip levels are ever signed. options.isVip picks between them.
        val vipLevel = if (options.isVip) "99" else "50"

        // The message is its own part and is never passed to getDecryptAndSign; url and videoPath,
        // in turn, appear only as signing arguments and not as form parts.
        list.add(MultipartBody.Part.createFormData("content", message))
        // chatModel 和 platFormId 为空时不参与签名
        val pair = ServiceConfigs.getDecryptAndSign(
            vipLevel,
            aiFunType(),
            Pair("model", model),
            Pair("pointId", pointId),
            Pair("consumeType", consumeType),
            *if (chatModel.isNotEmpty()) {
                // Each optional field is spread from either a one-element array or an empty one,
                // so an empty string drops the pair from the vararg call. For example, chatModel
                // "" with platFormId "x" adds only ("platFormId", "x").
                arrayListOf<Pair<String, String>>().apply {
                    add(Pair("chatModel", chatModel))
                }.toTypedArray<Pair<String, String>>()
            } else {
                arrayOf()
            },
            *if (platFormId.isNotEmpty()) {
                arrayListOf<Pair<String, String>>().apply {
                    add(Pair("platFormId", platFormId))
                }.toTypedArray<Pair<String, String>>()
            } else {
                arrayOf()
            },
            // An attached image and video, like chatModel, are signed only when given.
            *if (url.isNotEmpty()) arrayOf(Pair("url", url)) else arrayOf(),
            *if (videoPath.isNotEmpty()) arrayOf(Pair("videoPath", videoPath)) else arrayOf(),
        )
        // The first value of the returned pair is sent as decrypt and the second as sign, so their
        // order here must match what the server expects.
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))
        return list
    }
}
