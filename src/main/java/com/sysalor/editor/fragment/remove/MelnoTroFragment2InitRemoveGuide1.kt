/*
 * Shows the remove guide dialog whenever the saved "first_show_remove_guide" preference is true,
 * which is also its default when unset.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.common.util.SPUtil
import com.sysalor.editor.dialog.RemoveGuideDialog

fun MelnoTroFragment2.initRemoveGuide1() {
    if (SPUtil.getSP("first_show_remove_guide", true)) {
        removeGuideDialog = RemoveGuideDialog.newInstance()
        removeGuideDialog?.show(parentFragmentManager, "remove-guide")
        removeGuideDialog?.dismissListener = { }
    }
}
