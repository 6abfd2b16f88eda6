/*
 * Ends the hosting activity with RESULT_OK and hands back the fragment's theme title.
 */
package com.sysalor.editor.fragment.atmosphere

import android.app.Activity
import android.content.Intent
import android.view.View

fun finishWithSelection(fragment: AtmosphereFragment) {
    fragment.activity?.setResult(
        Activity.RESULT_OK,
        Intent().apply {
            // The caller reads the title under the key selectType.
            putExtra("selectType", fragment.themeTitle)
        }
    )

    // Does nothing when the fragment has no activity.
    fragment.binding?.viewLoading?.root?.visibility = View.GONE
    fragment.activity?.finish()
}
