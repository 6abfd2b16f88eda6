/*
 * Repository for AI image extension. extendImage sends a bitmap, mask and prompt to EnergyService
 * along with the VIP flag, a set of label strings and a timeout. translate detects the text's
 * language with ML Kit and asks EnergyService for an English version. If detection yields nothing
 * or the translation fails, translate returns the original text.
 */
package com.sysalor.extend.ui.repository

import android.graphics.Bitmap
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.service.EnergyService
import com.sysalor.common.BaseContext
import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlin.coroutines.suspendCoroutine

object ExtendImageRepository {
    suspend fun extendImage(
        bitmap: Bitmap,
        mask: Bitmap,
        prompt: String
    ): AiServiceResultBean {
        // The label strings are passed to the service as is; the timeout works out to 2 × 60 ×
        // 1000 = 120000 ms.
        val options = AiServiceOptions(
            isVip = BaseContext.isVip(),
            startServiceAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20",
            uploadSuccessAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20\u6210\u529f",
            uploadFailedAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20\u5931\u8d25",
            successGetResultAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u670d\u52a1\u5668\u5b8c\u6210",
            endServiceAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u6210\u529f",
            timeoutAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u8d85\u65f6\u9000\u51fa",
            jobTimePrefixAnal = "AI\u6269\u56fe",
            jobFailAnal = "AI\u6269\u56fe_\u6210\u529f\u7387_\u5931\u8d25",
            timeout = 2 * 60 * 1000L,
        )
        // The prompt is sent as configJson, and the service's result bean is returned unchanged.
        return EnergyService.extendImage(
            bitmap = bitmap,
            maskBitmap = mask,
            configJson = prompt,
            options = options
        )
    }

    suspend fun translate(text: String): String {
        // suspendCoroutine waits until either listener resumes it through LanguageDetectCallback,
        // and use closes the identifier afterwards.
        val language = LanguageIdentification.getClient().use { identifier ->
            suspendCoroutine<String> {
                identifier
                    .identifyLanguage(text)
                    .addOnSuccessListener(LanguageDetectCallback(it))
                    .addOnFailureListener(LanguageDetectCallback(it))
            }
        }
        // An empty code means undetermined, English or a failed detection. For example, English
        // text comes back unchanged, while text detected as "fr" goes to translation.
        return if (language.isEmpty()) {
            text
        } else {
            val translate = EnergyService.translate(text, language, "en")
            if (translate.errorCode == ErrorCode.SUCCESS) {
                // A successful response with null data still falls back to the input text.
                translate.data ?: text
            } else {
                text
            }
        }
    }
}
