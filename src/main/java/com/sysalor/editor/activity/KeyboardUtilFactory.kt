/*
 * Creates a new KeyboardUtil each time it is invoked as a no-argument function.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.KeyboardUtil

internal object KeyboardUtilFactory : Function0<KeyboardUtil> {
    override fun invoke(): KeyboardUtil {
        return KeyboardUtil()
    }
}
