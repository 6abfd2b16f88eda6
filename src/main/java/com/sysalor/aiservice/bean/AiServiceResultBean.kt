package com.sysalor.aiservice.bean

import com.sysalor.aiservice.api.ErrorCode

import java.io.Serializable

/**
 * @param errorCode 错误码，定义在ErrorCode内
 * @param errorMessage 错误消息，错误码不为0时有效
 * @param contentPath 抠图结果的图片本地地址，只有错误码为0时才有效
 * @param maskData 阿里云抠图结果的mask数据，只有错误码为0时才有效
 * @param data 扣脸结果的oss文件名。只有错误码为0时才有效
 */
data class AiServiceResultBean(
    var errorCode: Int,
    var errorMessage: String = "",
    var contentPath: String = "",
    var maskData: String = "",
    var data: String = "",
    /**抠图进度，0-100，-1代表没有意义*/
    var process: Int = -1,
    /**用于对比保存的阿里云返回的数据*/
    var dataObj: AiServiceDataBean? = null,
    /**The server's reply text, when data holds a downloaded file's path*/
    var info: String = ""
) : Serializable {
    /**
     * These results carry only an error code. Paths, mask and data stay empty, process stays -1
     * and dataObj stays null, so callers should check errorCode before reading them.
     */
    companion object {
        fun Fail(): AiServiceResultBean {
            return AiServiceResultBean(ErrorCode.OTHER_ERROR)
        }

        fun timeout(): AiServiceResultBean {
            return AiServiceResultBean(ErrorCode.TIME_OUT)
        }
    }
}
