/*
 * Declares a private function object whose invoke ignores its argument and does nothing.
 */
package com.sysalor.editor.fragment.mosaic

private object ScrollToSelectItem : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
