package com.sysalor.aiservice.bean

import android.graphics.Bitmap

import java.io.Serializable

/**
 * Serializable, so every field must serialize too; Bitmap.CompressFormat is an enum, so it
 * qualifies. An event name left null is not sent. The timeout is in milliseconds: the default 60 * 1000 is 60000 ms.
 */
data class AiServiceOptions(
    /**是否是VIP*/
    var isVip: Boolean = false,
    /**启动ai服务之前埋点*/
    var startServiceAnal: String? = "",
    /**上传图片后埋点*/
    var uploadSuccessAnal: String? = "",
    /**上传图片失败后埋点*/
    var uploadFailedAnal: String? = "",
    /**桶上传前统计*/
    var bucketUploadStart: String? = "",
    /**桶上传成功*/
    var bucketUploadSuccess: String? = "",
    /**桶上传失败*/
    var bucketUploadFail: String? = "",
    /**上传结果埋点*/
    var successGetResultAnal: String? = "",
    /**启动ai获取结果结束埋点*/
    var endServiceAnal: String? = "",
    /**请求失败后埋点*/
    var endFailServiceAnal: String? = "",
    /**处理超过规定时间埋点*/
    var timeoutAnal: String? = "",
    /**任务统计-任务前缀*/
    var jobTimePrefixAnal: String? = "",
    /**任务失败的埋点*/
    @Suppress("SpellCheckingInspection")
    var jobFailAnal: String? = "",
    /**默认超时1分钟*/
    var timeout: Long = 60 * 1000,
    /**当前裁切功能名称*/
    var funName: String? = "",
    var bitmapCompress: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : Serializable
