/*
 * Builds the background bitmap for a frame template by passing the fragment's context, template
 * path, bean and source bitmap to FrameUtil.
 */
package com.sysalor.editor.fragment.frame

import android.graphics.Bitmap
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.view.editor.util.FrameUtil

fun FrameFragment.createTemplateBackground(
    path: String,
    templateBean: TemplateBean,
    bitmap: Bitmap
): Bitmap? {
    return FrameUtil.createBackground(
        requireContext(),
        path,
        templateBean,
        bitmap
    )
}
