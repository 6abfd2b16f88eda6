/*
 * Hosts the dynamic-face screen. A click position travels from startActivity through an Intent
 * extra into both the fragment and the analytics events. onCreate reads that position first and
 * logs a page-open event built from it. It then either attaches DynamicFaceFragment or shows
 * DynamicFaceDialog, based on a counter in SPUtil. The back, destroy and low-memory handlers later
 * use the fragment field, and finish adds a fade transition.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityEnhanceBinding
import com.sysalor.editor.dialog.DynamicFaceDialog
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DynamicFaceActivity : BaseActivity() {

    private var fragment: DynamicFaceFragment? = null

    companion object {
        const val TOTAL_COUNT_DYNAMIC_FACE = "total_count_dynamic_face"

        @JvmStatic
        fun startActivity(activity: Activity, uri: Uri?, clickPos: Int) {
            val intent = Intent(activity, DynamicFaceActivity::class.java)
            intent.data = uri
            // This key must match the getIntExtra call in onCreate, or the position falls back to
            // 0.
            intent.putExtra("intent_click_pos", clickPos)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }

    private var binding: EActivityEnhanceBinding? = null

    /**
     * Set in onCreate before any analytics call or showFragment reads it. It stays 0 when the
     * extra is missing.
     */
    private var clickPos: Int = 0

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    private fun showFragment() {
        fragment = DynamicFaceFragment.newInstance(intent.data, clickPos)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, fragment!!, "DynamicFace")
        // commitAllowingStateLoss lets this run even when a dialog click arrives after the
        // activity state was saved. The transaction may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            {
                // The first element is derived from clickPos, so the exit event carries the same
                // position as the page-open event logged in onCreate.
                val eventArray1 = arrayOf(
                    AnalyticsMap.from(clickPos),
                    resToString(R.string.anal_edit_photo),
                    resToString(R.string.anal_exit_confirm_button),
                    resToString(R.string.anal_click)
                )

                analysis(*eventArray1)
                // The stop event is sent only while the fragment is processing. The GlobalScope
                // launch is not bound to this activity, so selfAnalysis can complete after the
                // screen closes.
                if (fragment?.isProcessing() == true) {
                    val anaId = R.string.anal_dynamic_face_stop
                    analysis(anaId)
                    GlobalScope.launch {
                        EditorLib.selfAnalysis(resToString(anaId))
                    }
                }
                // Reached only through the confirm lambda. The cancel lambda is empty, so
                // dismissing the dialog keeps the screen open.
                super.onBackPressed()
            },
            {
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityEnhanceBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        clickPos = intent?.getIntExtra("intent_click_pos", 0) ?: 0
        analysis(
            AnalyticsMap.from(clickPos),
            resToString(R.string.anal_edit_photo),
            resToString(R.string.anal_page_open)
        )

        var count = SPUtil.getSP(TOTAL_COUNT_DYNAMIC_FACE, 0)
        // The dialog shows only for a stored value below zero; the default 0 opens the fragment
        // directly. For example, a stored -2 shows the dialog and saves -1, so the dialog appears
        // once more on the next launch.
        if (count < 0) {
            val dialog = DynamicFaceDialog()
            // Button 1001 opens the fragment, 1000 and 1002 finish the activity, and other ids are
            // ignored.
            dialog.onClickListener = { btnId ->
                when (btnId) {
                    1001 -> {
                        showFragment()
                    }
                    1000, 1002 -> {
                        finish()
                    }
                }
            }
            dialog.show(supportFragmentManager, "DynamicFaceDialog")
            count++
            SPUtil.setSP(TOTAL_COUNT_DYNAMIC_FACE, count)
        } else {
            showFragment()
        }
    }

    override fun onDestroy() {
        // Clears the ad container and releases the fragment before super.onDestroy, while binding
        // is still non-null, then drops the binding.
        binding?.llAdContent?.removeAllViews()
        fragment?.release()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // Frees fragment resources under memory pressure but keeps the reference, so onDestroy
        // releases the same fragment again.
        fragment?.release()
    }
}
