/*
 * Handles clicks for MultipleTypeMaterialCenterActivity. Type 0 hands off to the activity's back
 * handling. Any other type adds a MultipleTypeMaterialManagerFragment over fl_detail_content,
 * carrying the activity's manageable categories, with tag "singleFragment" and a back stack entry.
 * That entry makes the activity's onBackPressed see a non-zero back stack count.
 */
package com.sysalor.material.ui.activity

import android.os.Bundle
import android.view.View
import com.sysalor.material.R
import com.sysalor.material.ui.fragment.MultipleTypeMaterialManagerFragment

class MultipleTypeMaterialCenterClickListener(
    private val activity: MultipleTypeMaterialCenterActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.onBackPressed()
            else -> {
                // Read at click time, so it holds whatever initData set, which may be an empty
                // list.
                val supportManageMaterialCategories = activity.supportManageMaterialCategories

                val fragment = MultipleTypeMaterialManagerFragment().apply {
                    arguments = Bundle().apply {
                        putIntegerArrayList(
                            "support_manage_material_categories",
                            supportManageMaterialCategories
                        )
                    }
                }
                // Each click adds a new fragment instance. commitAllowingStateLoss lets it commit
                // after the state has been saved, at the risk of losing it on restore.
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.material_slide_in, 0, 0, R.anim.material_slide_out)
                    .add(R.id.fl_detail_content, fragment, "singleFragment")
                    .addToBackStack("MultipleTypeMaterialManagerFragment")
                    .commitAllowingStateLoss()
            }
        }
    }
}
