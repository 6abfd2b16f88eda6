/*
 * Opens ScanActivity with the given image Uri as its intent data, applying the fade-in/fade-out
 * transition; ScanActivity reads this Uri for its ScanFragment.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.sysalor.editor.R

object ScanActivityObj {
    fun startScanActivity(activity: Activity, imageUri: Uri) {
        val intent = Intent(activity, ScanActivity::class.java)
        intent.data = imageUri
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }
}
