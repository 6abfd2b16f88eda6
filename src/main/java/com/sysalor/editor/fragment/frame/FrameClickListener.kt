/*
 * Handles a click on one of the frame screen's controls, with the action fixed by the type given
 * at construction. Save sends analytics, shows the loading overlay and then launches
 * ClearProjectAction on the IO dispatcher. Back defers to the fragment's own back handling. Any
 * other type opens the material center for frame materials and waits for its result.
 */
package com.sysalor.editor.fragment.frame

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.util.MaterialCategory
import kotlinx.coroutines.Dispatchers

/**
 * type: 0 保存，1 返回，其他 打开素材中心
 */
class FrameClickListener(
    private val fragment: FrameFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A touch still in progress on the editor view turns this click into a no-op. A
                // null editor view counts as not touching, so the save goes ahead.
                if (fragment.editorView?.touching == true) {
                    return
                }
                fragment.context?.let { context ->
                    analysis(
                        context,
                        R.string.anal_editor_photo_frame,
                        R.string.anal_save_click1
                    )
                }


                // The export event is reported only when a theme id is set; with an empty id it is
                // skipped while the save continues.
                if (fragment.themeId.isNotEmpty()) {
                    fragment.context?.let { context ->
                        context.enjoyEventReport(
                            R.string.anal_material_export.resToString(),
                            fragment.themeId,
                            fragment.categoryId
                        )
                    }
                }
                // The overlay is made visible here on the click's thread, before the IO work is
                // launched.
                fragment.binding?.viewLoading?.root?.visibility =
                    View.VISIBLE
                // The project is cleared and the framed picture handed back on IO.
                fragment.launch(
                    Dispatchers.IO,
                    block = ClearProjectAction(fragment)
                )

            }
            1 -> {
                if (fragment.editorView?.touching == true) {
                    return
                }
                // Back is guarded by the same touch check as save, so neither can start while a
                // touch is in progress.
                fragment.onBackPressed()

            }
            else -> fragment.requireContext().also { context ->

                MaterialNavigation()
                    .toMaterialCenterActivity(context)
                    .setMaterialOptions(
                        MaterialOptions.create {
                            // The material center is limited to these three frame categories.
                            categoryIds = listOf(
                                MaterialCategory.Frame.categoryid,
                                MaterialCategory.COLORFUL_FRAME.categoryid,
                                MaterialCategory.TEMPLATE_FRAME.categoryid,
                            )

                            materialTypeApi = "BorderMaterial2022"

                            toolBarTitle = fragment.getString(R.string.frame)

                            // The toolbar title and analytics prefix come from the fragment's
                            // string resources. The screen is started for a result with request
                            // code 6031, so the fragment's result handling has to use the same
                            // code.
                            analPrefix =
                                fragment.getString(R.string.anal_com_editor_frame_material)
                        }
                    )
                    .startForResult(fragment, 6031)
            }
        }
    }
}
