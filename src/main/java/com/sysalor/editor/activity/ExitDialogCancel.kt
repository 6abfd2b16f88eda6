/*
 * A singleton function object, usable wherever a () -> Unit callback is expected.
 */
package com.sysalor.editor.activity

object ExitDialogCancel : () -> Unit {
    override fun invoke() {
        // 取消时不做处理
    }
}
