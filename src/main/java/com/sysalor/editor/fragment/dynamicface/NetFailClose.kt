/*
 * Builds a close action that clears netFailDialog and then finishes the hosting activity, if there
 * is one.
 */
package com.sysalor.editor.fragment.dynamicface

private fun DynamicFaceFragment.netFailClose(): () -> Unit = {
    netFailDialog = null
    activity?.finish()
}
