/*
 * Sends fragment.bitmap to volcEngineTextOcr with a 60000 ms timeout, parses the returned
 * contentPath JSON into textOcrBean, and ends with checkErrorTextOcr whatever the outcome.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.editor.bean.TextOcrBean
import com.google.gson.Gson

//请求ocr的工作
internal class RequestTextOcrWorkCoroutine(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        // A null bitmap skips the call, leaving result null.
        val result = fragment.bitmap?.let {
            AIServiceLib.volcanoService.volcEngineTextOcr(
                    bitmap = it,
                    options = AiServiceOptions(
                            isVip = true,
                            startServiceAnal = "文字识别图片上传",
                            successGetResultAnal = "文字识别服务器完成",
                            endServiceAnal = "文字识别成功",
                            timeout = 60000L
                    ),
            )
        }
        // Only errorCode 0 with a non-empty contentPath is parsed; any other result leaves
        // textOcrBean as it was, such as null, for checkErrorTextOcr.
        if (result?.errorCode == 0 && result.contentPath.isNotEmpty()) {
            fragment.textOcrBean = Gson().fromJson(result.contentPath, TextOcrBean::class.java)
        }
        fragment.checkErrorTextOcr()
    }
}
