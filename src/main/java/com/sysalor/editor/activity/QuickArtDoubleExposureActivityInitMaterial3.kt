/*
 * A position callback that puts the group name of the material at that position into the mask
 * panel's label.
 */
package com.sysalor.editor.activity

import android.text.TextUtils
import com.sysalor.editor.bean.IMaterialBean

class QuickArtDoubleExposureActivityInitMaterial3(private val activity: QuickArtDoubleExposureActivity) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val materialBean = activity.materialAdapter?.getItem(position) as IMaterialBean?
        // 类型为 1 的条目不显示分组名
        if (materialBean?.itemType != 1) {
            val groupName = materialBean?.groupName()
            // A null bean or an empty name leaves the label's previous text in place.
            if (!TextUtils.isEmpty(groupName)) {
                activity.binding.includeLayoutDoubleExpFunMask.tvGroupName.text = "$groupName"
            }
        }
    }
}
