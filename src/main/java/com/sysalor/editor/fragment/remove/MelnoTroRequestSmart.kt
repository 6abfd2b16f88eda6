/*
 * Saves the remove view's current image and sends it to the subject detection service. The parsed
 * reply is stored in removeSmartBean, which is null when nothing was saved or the call did not
 * succeed. checkErrorRemoveSmart then runs in every case.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.editor.bean.remove.RemoveSmartBean
import com.google.gson.Gson

internal suspend fun MelnoTroFragment.requestRemoveSmart() {
    val bitmap = removeView?.save()
    val removeServiceResult = bitmap?.let {
        AIServiceLib.energyService.subjectDetect(
            it,
            "",
            "",
            AiServiceOptions(
                AIServiceLib.isVip,
                "主体识别_成功率_图片上传",
                "主体识别_成功率_图片上传成功",
                "主体识别_成功率_上传失败",
                "主体识别_存储桶_开始上传",
                "主体识别_存储桶_上传成功",
                "主体识别_存储桶_上传失败",
                "主体识别_成功率_服务器完成",
                "主体识别_成功率_成功",
                null,
                "主体识别_成功率_超时退出",
                "主体识别",
                "主体识别_成功率_失败",
                60000
            )
        )
    }
    // A bean is kept only when errorCode is 0 and data is non-empty; in that case data is parsed
    // by Gson as RemoveSmartBean JSON.
    removeSmartBean = if (removeServiceResult != null && removeServiceResult.errorCode == 0 && removeServiceResult.data.isNotEmpty()) {
        Gson().fromJson(
            removeServiceResult.data,
            RemoveSmartBean::class.java
        )
    } else {
        null
    }
    checkErrorRemoveSmart()
}
