/*
 * Handles the filter screen's button clicks. The mode passed to the constructor picks the action:
 * mode 0 saves, mode 1 goes back, and any other mode opens the filter material store. For a save,
 * the listener first sends analytics events, then shows the loading overlay and runs the
 * fragment's save on the IO dispatcher. The save and back actions both do nothing while the seek
 * bar reports it is being touched.
 */
package com.sysalor.editor.fragment.filter

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.util.MaterialCategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance handles only one action, because mode never changes after construction.
 */
class FilterClickListener(val fragment: FilterFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View)  {
        when(mode) {
            0 -> {
                val binding = this.fragment.binding
                // The comparison with true treats a null binding or seek bar as not touching, so
                // the click still goes ahead.
                if (binding?.seekBar?.touching == true) {
                    return
                }

                // An export event is sent only when a theme is set. Tapping a type-5 item in the
                // filter list clears themeId, so a later save skips this event.
                if (this.fragment.themeId.isNotEmpty()) {
                    this.fragment.context?.let {
                        it.enjoyEventReport(
                            resToString(R.string.anal_material_export),
                            this.fragment.themeId,
                            this.fragment.categoryIdText
                        )
                    }
                }

                // Level 1 reports a four-part path that includes the add step, and level 0 reports
                // a three-part path. Any other level sends no analysis event.
                when (this.fragment.level) {
                    1 -> {
                        this.fragment.context?.let {
                            it.analysis(
                                R.string.anal_editor,
                                R.string.anal_add,
                                R.string.anal_filter,
                                R.string.anal_save_click1
                            )
                        }
                    }
                    0 -> {
                        this.fragment.context?.let {
                            it.analysis(
                                R.string.anal_editor,
                                R.string.anal_filter,
                                R.string.anal_save_click1
                            )
                        }
                    }
                }

                // The overlay is shown on the click thread before save starts off the main thread.
                // The job runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                this.fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                this.fragment.lifecycleScope.launch(Dispatchers.IO) {
                    this@FilterClickListener.fragment.save()
                }
            }
            1 -> {
                val binding = this.fragment.binding
                if (binding?.seekBar?.touching == true) {
                    return
                }
                this.fragment.onBackPressed()
            }

            else -> {
                // This branch has no seek-bar guard. requireContext throws if the fragment is no
                // longer attached to a context.
                MaterialNavigation()
                    .toMaterialCenterActivity(this@FilterClickListener.fragment.requireContext())
                    .setMaterialOptions(MaterialOptions.create {
                        materialTypeApi = "filter_shop_2022"
                        addCategoryId(MaterialCategory.Filter.categoryid)
                        analPrefix = this@FilterClickListener.fragment.getString(R.string.anal_editor_filter_material)
                        toolBarTitle = this@FilterClickListener.fragment.getString(R.string.e_image_filter)
                    })
                    .startForResult(this@FilterClickListener.fragment, 10023)
            }
        }
    }
}
