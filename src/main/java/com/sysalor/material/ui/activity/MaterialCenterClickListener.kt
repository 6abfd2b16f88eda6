/*
 * Handles clicks for a MaterialCenterActivity. Type 0 hands off to the activity's back handling.
 * Any other type opens a MaterialCenterManagerFragment over fl_detail_content, passing the
 * activity's category ids, and puts it on the back stack so that back closes it.
 */
package com.sysalor.material.ui.activity

import android.os.Bundle
import android.view.View
import com.sysalor.material.R
import com.sysalor.material.ui.fragment.MaterialCenterManagerFragment

class MaterialCenterClickListener(
    private val activity: MaterialCenterActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.onBackPressed()
            else -> {
                // If options or their categoryIds are null, the click does nothing.
                activity.options?.categoryIds?.let { categoryIds ->
                    val materialCenterManagerFragment = MaterialCenterManagerFragment()
                    val bundle = Bundle()
                    bundle.putIntegerArrayList("category_id", categoryIds)
                    bundle.putBoolean("HIDE_TOOL_BAR", false)
                    bundle.putBoolean("show_detail", true)
                    materialCenterManagerFragment.arguments = bundle
                    // The slide-in animation plays on enter and the slide-out on pop.
                    // commitAllowingStateLoss lets the commit go ahead even after the activity's
                    // state has been saved, though the change may then be lost on restore.
                    activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.material_slide_in, 0, 0, R.anim.material_slide_out).add(
                            R.id.fl_detail_content, materialCenterManagerFragment, null
                        ).addToBackStack("MaterialCenterManagerFragment").commitAllowingStateLoss()
                }
            }
        }
    }
}
