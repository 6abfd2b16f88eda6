/*
 * Copies the auto-remove layer's bitmap into BitmapCache on the IO dispatcher, then opens
 * RemoveTextActivity with the OCR result.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.activity.RemoveTextActivity
import com.sysalor.editor.bean.TextOcrBean
import com.sysalor.editor.cache.BitmapCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MelnoTroFragment2.jumpToRemoveText1(ocrBean: TextOcrBean) {
    withContext(Dispatchers.IO) {
        BitmapCache.inputBitmap = BitmapUtil.copy(autoRemoveLayer?.bitmap)
    }
    // Runs only after the copy returns, so BitmapCache.inputBitmap is already set when the
    // activity starts.
    RemoveTextActivity.startActivityForResult(
        this@jumpToRemoveText1,
        ocrBean,
        10221
    )
}
