package com.sysalor.editor.activity

import android.view.View

/** Confirms the pending edit by clicking the done button while it is shown. */
internal fun PSActivity.updateDeleteState() {
    // When the done button is hidden, nothing happens and no click is simulated.
    if (binding?.ivPsDone?.visibility == View.VISIBLE) {
        binding?.ivPsDone?.performClick()
    }
}
