/*
 * Builds one navigation Intent step by step. The to… methods set the target activity and its
 * extras and return this, so calls chain. start or startForResult then launches whatever the
 * Intent holds, so a target must be chosen before launching. showMaterialReportDialog stands
 * apart: it only builds a dialog and never touches the Intent.
 */
package com.sysalor.material

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.ui.activity.MaterialCenterActivity
import com.sysalor.material.ui.activity.MaterialDetailActivity
import com.sysalor.material.ui.activity.MultipleTypeMaterialCenterActivity
import com.sysalor.material.ui.dialog.MaterialReportDialog

class MaterialNavigation {

    companion object {
        const val EXTRA_MATERIAL_OPTIONS = "com.sysalor.material.material_options"
    }

    /**
     * The same Intent is kept across chained calls, so extras from earlier calls stay on it; a
     * later to… call replaces only the target class.
     */
    private var intent: Intent = Intent()

    fun setMaterialOptions(materialOptions: MaterialOptions): MaterialNavigation {
        intent.putExtra(EXTRA_MATERIAL_OPTIONS, materialOptions)
        return this
    }

    /**
     * The dialog is only created with themeId in its arguments; the caller still has to show it.
     */
    fun showMaterialReportDialog(themeId: String): DialogFragment {
        val dialog = MaterialReportDialog()
        val bundle = Bundle()
        bundle.putString("themeId", themeId)
        dialog.arguments = bundle
        return dialog
    }

    fun start(context: Context) {
        context.startActivity(intent)
    }

    fun startForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    fun startForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }

    fun toMaterialCenterActivity(context: Context): MaterialNavigation {
        intent.setClass(context, MaterialCenterActivity::class.java)
        return this
    }

    fun toMaterialDetailActivity(context: Context, themeId: String): MaterialNavigation {
        intent.setClass(context, MaterialDetailActivity::class.java)

        // Only themeId is filled in on the bean passed to the detail screen.
        val bean = MaterialPackageBean()
        bean.themeId = themeId
        intent.putExtra("material_package_bean", bean)

        return this
    }

    fun toMultipleTypeMaterialCenterActivity(
            context: Context,
            materialTypeApi: String = ""
    ): MaterialNavigation {
        intent.setClass(context, MultipleTypeMaterialCenterActivity::class.java)
        // With the default empty api no extra is added. Otherwise the options go under
        // "MATERIAL_RESULT", not EXTRA_MATERIAL_OPTIONS, with an empty title, single-material
        // detail opening on and the VIP card hidden.
        if (materialTypeApi.isNotEmpty()) {
            intent.putExtra(
                    "MATERIAL_RESULT", MaterialOptions.create().apply {
                toolBarTitle = ""
                singleMaterialOpenDetail = true
                this.materialTypeApi = materialTypeApi
                showVipCard = false
            }.buildOptions()
            )
        }
        return this
    }
}
