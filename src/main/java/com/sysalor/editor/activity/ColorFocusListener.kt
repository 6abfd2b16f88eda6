/*
 * When the color input gains focus, hides the soft keyboard and clears focus from the online
 * background fragment, if it exists.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.fragment.bg.OnlineBgFragment

class ColorFocusListener(
    private val activity: ReplaceBgActivity
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            activity.keyboardUtil.hideSoftKeyboard(activity)
            val fragment: OnlineBgFragment? = activity.onlineBgFragment
            fragment?.clearFocus()
        }
    }
}
