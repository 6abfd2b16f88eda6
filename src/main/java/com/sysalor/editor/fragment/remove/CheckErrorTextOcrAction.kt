/*
 * Requires a text recognition result with at least one polygon, and otherwise shows a toast and
 * restores the menu selection. When valid, a copy of the fragment's bitmap is cached on the IO
 * dispatcher, and then the text removal screen starts with request code 10221.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.RemoveTextActivity
import com.sysalor.editor.cache.BitmapCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckErrorTextOcrAction(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        if (fragment.textOcrBean == null) {
            ToastUtil.shortBottom(R.string.p470)
            fragment.updateMenuSelection()
            return
        }
        // A null bean or null polygons list gives 0 here.
        val polygonsSize = fragment.textOcrBean?.polygons?.size ?: 0
        if (polygonsSize < 1) {
            ToastUtil.shortBottom(R.string.p470)
            fragment.updateMenuSelection()
            return
        }
        withContext(Dispatchers.IO) {
            BitmapCache.inputBitmap = BitmapUtil.copy(fragment.bitmap)
        }
        fragment.textOcrBean?.apply {
            RemoveTextActivity.startActivityForResult(fragment, this, 10221)
        }
    }
}
