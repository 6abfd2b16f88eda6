/*
 * Adapts the fragment into a no-argument callback that calls its export method.
 */
package com.sysalor.editor.fragment.dynamicface

class DynamicFaceFragmentInitTopView31(private val fragment: DynamicFaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.export()
    }

}
