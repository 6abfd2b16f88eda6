package com.sysalor.editor.fragment.localedit

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes its coroutine once per callback. Any other code, including null, passes through
 * unchanged.
 */
internal class LanguageCodeSuccessListener(
    private val continuation: Continuation<String?>
) : OnSuccessListener<String> {
    override fun onSuccess(code: String?) {
        // "und" marks an undetermined language; it and English both map to an empty code
        if (code == "und") {
            continuation.resume("")
        } else {
            when (code) {
                "en" -> continuation.resume("")

                else -> continuation.resume(code)
            }
        }
    }
}
