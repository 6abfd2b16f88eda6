/*
 * Adapts the fragment into a no-argument callback that calls its showRewarded method.
 */
package com.sysalor.editor.fragment.dynamicface

class DynamicFaceFragmentExport3(private val fragment: DynamicFaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.showRewarded()
    }

}
