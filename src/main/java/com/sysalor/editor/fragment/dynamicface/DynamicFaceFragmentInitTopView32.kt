/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package com.sysalor.editor.fragment.dynamicface

object DynamicFaceFragmentInitTopView32 : () -> Unit {

    override fun invoke() {
    }

}
