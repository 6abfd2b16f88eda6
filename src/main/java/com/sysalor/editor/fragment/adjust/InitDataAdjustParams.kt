/*
 * Runs initAdjustParams on the caller's thread, without showing the loading overlay.
 */
package com.sysalor.editor.fragment.adjust

fun AdjustFragment.initDataAdjustParams() {
    initAdjustParams()
}
