/*
 * Stores one more than the given count as the local-edit use count.
 */
package com.sysalor.editor.fragment.localedit

import com.sysalor.common.util.SPUtil

internal fun saveUseTimes(times: Int) {
    SPUtil.setSP("sp_local_edit_use_times", times + 1)
}
