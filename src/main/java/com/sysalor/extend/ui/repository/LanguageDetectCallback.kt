/*
 * Bridges ML Kit task listeners to a coroutine. Two instances wrap the same continuation, and
 * whichever listener fires resumes it with a language code to translate, or with an empty string
 * when no translation should happen.
 */
package com.sysalor.extend.ui.repository

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LanguageDetectCallback(private val continuation: Continuation<String>) :
    OnSuccessListener<String>, OnFailureListener {

    override fun onSuccess(identifiedLanguage: String) {
        // "und" means the language could not be identified; English needs no translation
        if (identifiedLanguage == "und" || identifiedLanguage == "en") {
            continuation.resume("")
        } else {
            continuation.resume(identifiedLanguage)
        }
    }

    override fun onFailure(e: Exception) {
        // A detection error is treated like an undetermined language, so translate keeps the text;
        // the exception itself is dropped.
        continuation.resume("")
    }
}
