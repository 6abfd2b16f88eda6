package com.sysalor.editor.fragment.cutout

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import kotlin.jvm.internal.Ref

// Keeps the traces as mask before clearing them, then returns a copy of the refreshed doodle bitmap
internal fun CutoutFragment.currentBitmapTask(maskBitmap: Ref.ObjectRef<Bitmap?>): Bitmap? {
    // Traces must be read before clearCutoutTrace runs, or the mask would miss them.
    maskBitmap.element = doodleView?.getTracesBitmap()
    doodleView?.clearCutoutTrace()
    doodleView?.refreshDoodleBitmap(true)
    return BitmapUtil.copy(doodleView?.getDoodleBitmap())
}
