/*
 * Holds the intent keys and entry-source values that CutoutActivity reads, plus helpers that open
 * it with a fade transition. Each helper copies the caller intent's data URI and extras into a new
 * explicit intent for CutoutActivity.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sysalor.editor.R

object CutoutActivityObj {
    const val EXTRA_ENTER_FROM = "ENTER_FROM"

    /**
     * Entry-source values passed under EXTRA_ENTER_FROM; CutoutActivity defaults to the
     * replace-background one.
     */
    const val ENTER_FROM_CUTOUT_IMAGE_EXPORT = "enter_from_cutout_image_export"
    const val ENTER_FROM_STICKER = "enter_from_sticker"
    const val ENTER_FROM_COM_EDITOR_STICKER = "from_com_editor_sticker"
    const val ENTER_FROM_COM_EDITOR_CUTOUT_REPLACE_BG = "from_com_editor_cutout_replace_bg"

    const val EXTRA_CUTOUT_OPTIONS = "cutout_options"           //AI 抠图选项

    /**
     * Read with 0 meaning none, so a resource ID of 0 is never decoded.
     */
    const val EXTRA_IMAGE_RES_ID = "image_res_id"


    fun startActivity(activity: Activity, intentData: Intent) {
        val intent = Intent(activity, CutoutActivity::class.java).apply {
            data = intentData.data
            putExtras(intentData)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    fun startActivityForResult(fragment: Fragment, intentData: Intent, requestCode: Int) {
        val intent = Intent(fragment.context, CutoutActivity::class.java).apply {
            data = intentData.data
            // Written before putExtras, so a "requestCode" in the caller's extras overrides it;
            // for example, request 7 with a caller extra of 3 ends up as 3.
            putExtra("requestCode", requestCode)  // 添加额外的数据 requestCode
            putExtras(intentData)
        }
        fragment.startActivityForResult(intent, requestCode)
        fragment.activity?.overridePendingTransition(
            R.anim.e_anim_alpha_in,
            R.anim.e_anim_alpha_out
        )
    }

    fun startActivityForResult(activity: Activity, intentData: Intent, requestCode: Int) {
        val intent = Intent(activity, CutoutActivity::class.java).apply {
            data = intentData.data
            putExtra("requestCode", requestCode)  // 添加额外的数据 requestCode
            putExtras(intentData)
        }
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

}
