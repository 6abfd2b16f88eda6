/*
 * Index callback that accepts any index and does nothing with it.
 */
package com.sysalor.editor.fragment.graffiti

object IgnoreIndexCallback : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
