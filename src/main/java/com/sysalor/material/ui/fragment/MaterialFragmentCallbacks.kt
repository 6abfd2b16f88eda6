/*
 * One object serves three callback roles for the material screens. Grid span sizing and child-view
 * clicks cast the held fragment to MaterialCenterManagerFragment and read its adapter. Tab titling
 * casts it to MultipleTypeMaterialManagerFragment and reads its options. Only the callbacks that
 * match the fragment's real class may be registered, or the cast fails at runtime.
 */
package com.sysalor.material.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import app.adapter.listener.OnItemChildClickListener
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.ui.dialog.MaterialAlertDialog
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.os.Bundle

class MaterialFragmentCallbacks(private val fragment: BaseMaterialFragment) :
        OnItemChildClickListener,
        GridSpanSizeLookup,
        TabLayoutMediator.TabConfigurationStrategy {

    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        viewType: Int,
        index: Int,
    ): Int {
        // The span comes from the item's own gridSpan. If the adapter or the item at that index is
        // null, the span falls back to 6.
        return (fragment as MaterialCenterManagerFragment).adapter?.getItem(index)?.gridSpan ?: 6
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment as MaterialCenterManagerFragment).run {
            val materialPackageBean =
                (adapter.getItem(position) as MaterialCenterMultiple).materialPackageBean
            // Only the download views react. They open a delete confirmation for the clicked
            // item's package, and every other child view is ignored.
            when (view.id) {
                R.id.cl_download, R.id.iv_download ->
                    MaterialAlertDialog()
                        .apply {
                            arguments = Bundle().apply {
                                putString(
                                        "extra_title",
                                        this@run.getString(R.string.works_4)
                                )
                                // The message is left empty, so the dialog shows just the title
                                // and the two buttons.
                                putString("extra_msg", "")
                                putString(
                                        "extra_positive_btn_str",
                                        this@run.getString(R.string.app_delete)
                                )
                                putString(
                                        "extra_negative_btn_str",
                                        this@run.getString(R.string.update_lib_cancel)
                                )
                            }
                        }
                        .apply {
                            // The positive button deletes exactly the package captured from the
                            // clicked position, through DeletePackageCallback.
                            positiveCallback = DeletePackageCallback(
                                this@run,
                                materialPackageBean
                            )
                        }
                        .show(parentFragmentManager, "deleteDialog")
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The title is indexed straight into options, so options must already hold an entry for
        // every tab position before the mediator attaches.
        tab.text = (fragment as MultipleTypeMaterialManagerFragment).options[position].toolBarTitle
    }
}
