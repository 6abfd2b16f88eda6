package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.clipboard.BackgroundItemBean

/**
 * Records the chosen background in the view model first, then marks the item at position as used.
 */
internal suspend fun ClipboardFragment.applyBackgroundItem(bean: BackgroundItemBean, position: Int) {
    viewModel.updateBackgroundData(bean)
    clickUseBackgroundItem(true, position, bean)
}
