/*
 * Starts the text editing activity with an intent carrying no extras, either directly from a
 * context or from a fragment, so that the result comes back to that fragment with the given
 * request code.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

object TextEditActivityObj {
    fun startActivity(context: Context) {
        context.startActivity(Intent(context, TextEditActivity::class.java))
    }

    fun startActivityForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(
                fragment.context,
                TextEditActivity::class.java
            ),
            requestCode
        )
    }

    /**
     * These are plain sequential ids, not bit flags: 3 equals 1 and 2 combined.
     */
    const val FUN_TYPE_TEXT_COLOR = 0x0000_0001
    const val FUN_TYPE_SHADOW_COLOR = 0x0000_0002
    const val FUN_TYPE_STROKE_COLOR = 0x0000_0003
    const val FUN_TYPE_BG_COLOR = 0x0000_0004
    const val FUN_TYPE_STRIKETHROUGH_COLOR = 0x0000_0005
    const val FUN_TYPE_UNDERLINE_COLOR = 0x0000_0006
}
