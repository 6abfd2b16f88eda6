/*
 * Launch helpers and intent keys for ReplaceBgActivity, called from an activity or a fragment.
 * Each helper builds an explicit intent to ReplaceBgActivity. Where an activity is at hand, each
 * helper also applies the same fade-in/fade-out transition. The Uri-and-options overload only
 * assembles the data and extras on a bare Intent, then passes it to the intent-copying overload.
 * That overload turns it into the real launch.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.editor.R
import com.sysalor.router.service.editor.ReplaceBgOptions

object ReplaceBgActivityObj {
    const val EXTRA_ORIGIN_IMAGE_URI = "extra_origin_image_uri" //原图

    const val EXTRA_IMAGE_RES = "extra_image_res_id" //原图

    const val INTENT_CLICK_POS = "intent_click_pos"

    const val EXTRA_MATERIAL_REQUEST_DATA = "extra_material_request_data"

    const val REQUEST_MATERIAL_SHOP_GET_BG = 23003

    const val EXTRA_REPLACE_BG_OPTIONS = "replace_bg_options"

    /**
     * Both Uris may be null and imageRes defaults to 0; only replaceBgOptions must always be
     * supplied.
     */
    fun startActivity(
        activity: Activity,
        imageUri: Uri? = null,
        originImageUri: Uri? = null,
        imageRes: Int = 0,
        replaceBgOptions: ReplaceBgOptions
    ) {
        val intent = Intent().apply {
            data = imageUri
            // Zero counts as "no resource". With imageRes = 0 the EXTRA_IMAGE_RES key is never
            // written, so a reader can tell "absent" from a real id.
            if (imageRes != 0) {
                putExtra(EXTRA_IMAGE_RES, imageRes)
            }
            // Written even when originImageUri is null, so the key is then present with a null
            // value.
            putExtra(EXTRA_ORIGIN_IMAGE_URI, originImageUri)
            putExtra(EXTRA_REPLACE_BG_OPTIONS, replaceBgOptions)
        }
        startActivity(activity, intent)
    }

    /**
     * The clicked position travels as INTENT_CLICK_POS; the result comes back to this activity
     * under requestCode.
     */
    fun startActivityForResult(activity: Activity, clickPos: Int, requestCode: Int) {
        val intent = Intent(activity, ReplaceBgActivity::class.java)
        intent.putExtra(INTENT_CLICK_POS, clickPos)
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    fun startActivity(activity: Activity, intentExtra: Intent) {
        val intent = Intent(activity, ReplaceBgActivity::class.java)
        // Copied separately because putExtras copies only the extras Bundle, not the data Uri of
        // the source intent.
        intent.data = intentExtra.data
        intent.putExtras(intentExtra)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    fun startActivityForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.context, ReplaceBgActivity::class.java),
            requestCode
        )
        // activity is null when the fragment is detached, and then no transition is applied.
        fragment.activity?.overridePendingTransition(
            R.anim.e_anim_alpha_in,
            R.anim.e_anim_alpha_out
        )
    }
}
