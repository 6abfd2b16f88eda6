/*
 * Collects the entry points into GraffitiActivity. Each entry point plays the same fade transition
 * right after the launch. Two of them put an optional image Uri and a click position into the
 * intent, which GraffitiActivity reads in `onCreate`. The result variants go through a Fragment,
 * so the result comes back to that fragment's caller.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.editor.R

object GraffitiActivityObj {

    /**
     * GraffitiActivity forwards a result to its fragment only when the request code is 1223;
     * MosaicActivity uses 1224.
     */
    const val REQUEST_SUB_VIP = 1223

    @JvmStatic
    fun startActivity(activity: Activity) {
        activity.startActivity(Intent(activity, GraffitiActivity::class.java))
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    @JvmStatic
    fun startActivity(activity: Activity, uri: Uri? = null, clickPos: Int = 10000) {
        val intent = Intent(activity, GraffitiActivity::class.java)
        // A null `uri` leaves the intent without data, so the fragment receives null.
        intent.data = uri
        intent.putExtra("intent_click_pos", clickPos)
        activity.startActivity(intent)

        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    @JvmStatic
    fun startActivityForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.context, GraffitiActivity::class.java),
            requestCode
        )
        // If the fragment is detached, `activity` is null and the transition is skipped.
        fragment.activity?.overridePendingTransition(
            R.anim.e_anim_alpha_in,
            R.anim.e_anim_alpha_out
        )
    }

    @JvmStatic
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
        fragment.activity?.overridePendingTransition(
            R.anim.e_anim_alpha_in,
            R.anim.e_anim_alpha_out
        )
    }
}
