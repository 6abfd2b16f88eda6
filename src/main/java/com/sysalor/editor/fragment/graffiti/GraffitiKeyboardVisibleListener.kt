/*
 * Keyboard-visibility callback that collapses a color picker whenever the soft keyboard appears.
 * The constructor's type selects which fragment class the stored fragment is cast to, and a hidden
 * keyboard does nothing.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.fragment.app.Fragment
import com.sysalor.common.util.KeyboardUtil

/**
 * [type] 0 is used by [GraffitiCustomTextFragment], any other value by [GraffitiTextShadowFragment].
 */
class GraffitiKeyboardVisibleListener(private val fragment: Fragment, private val type: Int) :
    KeyboardUtil.IKeyBoardVisibleListener {
    override fun onSoftKeyBoardVisible(visible: Boolean, windowBottom: Int) {
        when (type) {
            0 -> {
                // With type 0 the fragment must really be a GraffitiCustomTextFragment, or this
                // cast throws.
                val customTextFragment = fragment as GraffitiCustomTextFragment
                if (visible) {
                    // The collapse is posted 500 ms later on the text field, and is skipped if the
                    // binding is null.
                    customTextFragment.binding?.etText?.postDelayed(CollapseColorRunnable(customTextFragment), 500)
                }
            }
            else -> {
                val shadowFragment = fragment as GraffitiTextShadowFragment
                if (visible) {
                    shadowFragment.textColorFragment.setExpand(false)
                }
            }
        }
    }
}
