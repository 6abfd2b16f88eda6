/*
 * Runs the four view setup steps one after another, in this order.
 */
package com.sysalor.editor.fragment.remove

internal suspend fun MelnoTroFragment.initViewSteps() {
    initFunStatue()
    initClickView()
    initRemoveView()
    initSeekBar()
}
