/*
 * Resumes the waiting coroutine with an empty language code when the task fails, so the caller
 * gets an empty code instead of an exception.
 */
package com.sysalor.editor.fragment.localedit

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LanguageCodeFailureListener(
    private val continuation: Continuation<String>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume("")
    }
}
