/*
 * Reports RESULT_OK to the host activity, hides the loading overlay and finishes the activity;
 * each step is skipped when activity or binding is null.
 */
package com.sysalor.editor.fragment.clipboard

import android.app.Activity
import android.view.View

internal class SaveCloseActivity(private val fragment: ClipboardFragment) {
    operator fun invoke() {
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.binding?.viewLoading?.root?.visibility = View.GONE

        fragment.activity?.finish()
    }
}
