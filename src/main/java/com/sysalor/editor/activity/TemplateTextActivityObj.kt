/*
 * Starts TemplateTextActivity from a fragment for a result, with or without material data. Neither
 * helper applies a custom transition.
 */
package com.sysalor.editor.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.sysalor.router.bean.material.EditorMaterialJumpData

object TemplateTextActivityObj {

    const val EXTRA_MATERIAL_DATA = "extra_material_data"

    fun startActivityForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.context, TemplateTextActivity::class.java),
            requestCode
        )
    }

    fun startActivityForResult(
        fragment: Fragment,
        materialData: EditorMaterialJumpData,
        requestCode: Int
    ) {
        val intent =
            Intent(fragment.context, TemplateTextActivity::class.java)
        // Stored under EXTRA_MATERIAL_DATA so TemplateTextActivity can read it back by this key.
        intent.putExtra(EXTRA_MATERIAL_DATA, materialData)
        fragment.startActivityForResult(
            intent,
            requestCode
        )
    }
}
