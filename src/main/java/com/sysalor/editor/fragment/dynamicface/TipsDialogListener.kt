/*
 * Maps tips dialog clicks by view id: close and cancel both finish the activity, confirm calls
 * selectDynamicFace again, and any other id is ignored.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.editor.R

internal fun DynamicFaceFragment.tipsDialogListener(): ((id: Int) -> Unit) = { id ->
    when (id) {
        R.id.ivClose -> {
            this.activity?.finish()
        }
        R.id.tv_cancel -> {
            this.activity?.finish()
        }
        R.id.tv_sure -> {
            selectDynamicFace()
        }
    }
}
