/*
 * Turns a picked color into a solid bitmap and hands it to the fragment's replaceBgListener as the
 * new background, with no foreground bitmap. The VIP flag comes from the BgBean it was built with.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.activity.ReplaceBgActivity
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean

internal class ColorBgCallback(
    private val fragment: LocalBgFragment,
    private val bean: BgBean
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val activity = fragment.requireActivity()
        val sourceImageSize = (activity as? ReplaceBgActivity)?.sourceImageSize

        // The bitmap matches the source image size that ReplaceBgActivity exposes as width at
        // index 0 and height at index 1. If the host is another activity or has no size, it falls
        // back to 1500 by 1500.
        val colorBitmap = BitmapUtil.createdBitmap(
            sourceImageSize?.get(0) ?: 1500,
            sourceImageSize?.get(1) ?: 1500,
            color
        )
        fragment.replaceBgListener?.invoke(
            ReplaceBgData(
                colorBitmap,
                null,
                bean.isVipMaterial,
                false,
                adLockType = 0
            )
        )
    }
}
