/*
 * Lists blend modes for inputBitmap and editBitmap without null entries; both bitmaps must be set.
 */
package com.sysalor.editor.fragment.add

import com.sysalor.editor.bean.BlendBean

suspend fun AddFragment.loadBlendData(): List<BlendBean> {
    return viewModel.getBlendModes(inputBitmap!!, editBitmap!!).filterNotNull()
}
