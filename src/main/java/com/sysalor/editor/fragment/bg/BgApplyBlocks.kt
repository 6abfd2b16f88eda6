package com.sysalor.editor.fragment.bg

import android.graphics.Color
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.db.MaterialPackageBean
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The coroutine bodies and picker callback the background lists hand to launch / the colour picker.
 */

/** Applies an already downloaded service background. */
internal fun serviceBgSetBitmapBlock(
    fragment: ServiceBgFragment,
    bean: BgBean
): suspend CoroutineScope.() -> Unit = {
    fragment.setBitmap(bean)
}

/** After a service download completes: marks the item as present, redraws it and applies it. */
internal fun serviceBgInitViewBlock(
    fragment: ServiceBgFragment,
    materialPackage: MaterialPackageBean,
    bean: BgBean,
    position: Int
): suspend CoroutineScope.() -> Unit = {
    bean.materialPackageBean = materialPackage
    bean.isDownloading = false
    bean.isExists = true
    fragment.mAdapter?.notifyItemChanged(position)
    fragment.setBitmap(bean)
}

/** Applies a downloaded online picture as the new background. */
internal fun onlineBgInitViewBlock(
    fragment: OnlineBgFragment,
    bean: Ref.ObjectRef<BgBean>
): suspend CoroutineScope.() -> Unit = {
    val pair = fragment.viewModel?.getBitmap(bean.element)
    val bgBitmap = pair?.first
    if (bgBitmap != null) {
        fragment.replaceBgListener?.invoke(ReplaceBgData(bgBitmap, pair.second, false, true, "", "", 0))
    }
}

/** The colour picker answers a colour string; the chosen colour becomes a plain background. */
internal fun localBgInitViewBlock(
    fragment: LocalBgFragment,
    bean: BgBean
): (String) -> Unit = { color ->
    ColorBgCallback(fragment, bean)(Color.parseColor(color))
}
