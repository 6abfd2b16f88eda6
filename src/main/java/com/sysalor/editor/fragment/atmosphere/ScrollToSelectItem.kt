/*
 * A function value that takes an Int and does nothing with it, so calling it has no effect.
 */
package com.sysalor.editor.fragment.atmosphere

internal val ScrollToSelectItem: (Int) -> Unit = {

}
