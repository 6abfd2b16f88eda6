/*
 * Reads and increments a stored counter to decide whether the sort hint shows, then hides the
 * hint.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.common.util.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 前三次进入时显示排序提示，5 秒后隐藏
suspend fun EditorActivity.updateSortHint() {
    val showHintCount = withContext(Dispatchers.IO) {
        SPUtil.getSP("key_editor_sort_hint", 1)
    }
    // The counter starts at 1, so visits 1 to 3 show the hint and visit 4 onward hides it.
    binding?.tvSortHint?.visibility = if (showHintCount <= 3) View.VISIBLE else View.GONE
    withContext(Dispatchers.IO) {
        SPUtil.setSP("key_editor_sort_hint", showHintCount + 1)
        delay(5000)
    }
    binding?.tvSortHint?.visibility = View.GONE
}
