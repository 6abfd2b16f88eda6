/*
 * Reads the stored local-edit use count, which defaults to 0 when unset.
 */
package com.sysalor.editor.fragment.localedit

import com.sysalor.common.util.SPUtil

internal fun loadUseTimes(): Int {
    return SPUtil.getSP("sp_local_edit_use_times", 0)
}
