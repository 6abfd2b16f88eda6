/*
 * Hosts EnhanceFragment for an image URI taken from the intent data, together with a click
 * position used as an analytics context. onCreate logs a page-open event, then either adds the
 * fragment right away or first shows EnhanceDialog, whose result decides between adding the
 * fragment and finishing. Back presses go through an exit-confirm dialog. Confirming logs events,
 * adds a stop event when the fragment is still processing, and then finishes. onDestroy and
 * onLowMemory both ask the fragment to release its resources.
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
import com.sysalor.editor.dialog.EnhanceDialog
import com.sysalor.editor.fragment.enhance.EnhanceFragment
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnhanceActivity : BaseActivity() {
    companion object {
        /**
         * This is the preference key for a counter that is read and written through SPUtil in
         * onCreate to decide whether EnhanceDialog is shown first.
         */
        const val TOTAL_COUNT_ENHANCE = "total_count_enhance"

        @JvmStatic
        fun startActivity(activity: Activity, uri: Uri?, clickPos: Int) {
            activity.startActivity(Intent(activity, EnhanceActivity::class.java).let {
                it.data = uri
                it.putExtra("intent_click_pos", clickPos)
                it
            })

            // finish() applies the same alpha pair, so entering and leaving use matching fades.
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }

    private var enhanceFragment: EnhanceFragment? = null
    private var clickPos = 0
    private var binding: EActivityEnhanceBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    private fun showEnhanceFragment() {
        // Looking up the tag first lets a fragment that the FragmentManager restored after
        // recreation be reused instead of adding a second copy.
        enhanceFragment = supportFragmentManager.findFragmentByTag("Enhance") as? EnhanceFragment
        if (enhanceFragment != null) return
        enhanceFragment = EnhanceFragment.newInstance(intent.data, clickPos)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, enhanceFragment!!, "Enhance")
            // Allowing state loss lets the add run even when it is triggered from the dialog
            // callback after state was saved; in that case the add may not survive a restore.
            commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // Back does not leave directly. The activity only closes through super.onBackPressed
        // inside the confirm listener, and cancelling does nothing.
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            clickListener = {

                analysis(
                    AnalyticsMap.from(clickPos),
                    R.string.anal_edit_photo.resToString(),
                    R.string.anal_exit_confirm_button.resToString(),
                    R.string.anal_click.resToString()
                )

                if (enhanceFragment?.isProcessing == true) {
                    // Position 101147 logs its own stop string; every other position logs
                    // anal_enhance_stop.
                    val action = when (clickPos) {
                        101147 -> R.string.anal_pos_scratch_enhance_stop
                        else -> R.string.anal_enhance_stop
                    }
                    analysis(action)

                    // GlobalScope keeps this call from being tied to the activity, so the finish
                    // that follows does not cancel it.
                    GlobalScope.launch {
                        EditorLib.selfAnalysis(action.resToString())
                    }
                }

                super.onBackPressed()
            },
            cancelListener = {}
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityEnhanceBinding.inflate(layoutInflater)
        val rootView = binding?.root
        setContentView(rootView)

        clickPos = intent?.getIntExtra("intent_click_pos", 0) ?: 0

        analysis(
            AnalyticsMap.from(clickPos),
            R.string.anal_edit_photo.resToString(),
            R.string.anal_page_open.resToString()
        )

        // With the default of 0, the dialog branch runs only when a negative value was stored. For
        // example, a stored -1 shows the dialog and saves 0, so the next open skips it.
        var count = SPUtil.getSP(TOTAL_COUNT_ENHANCE, 0)
        if (count < 0) {
            EnhanceDialog().let {
                it.onClickListener = { v ->
                    when (v) {
                        // Code 1001 shows the fragment, 1000 and 1002 finish the activity, and any
                        // other code is ignored.
                        1001 -> {
                            showEnhanceFragment()
                        }
                        1000,
                        1002 -> {
                            finish()
                        }
                    }
                }
                it.show(supportFragmentManager, "EnhanceDialog")
            }
            SPUtil.setSP(TOTAL_COUNT_ENHANCE, ++count)
        } else {
            showEnhanceFragment()
        }
    }

    override fun onDestroy() {
        // The ad views are cleared and the fragment released before super.onDestroy; the binding
        // is dropped last so the view tree is not held afterwards.
        binding?.llAdContent?.removeAllViews()
        enhanceFragment?.release()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // The fragment stays attached after this release, and onDestroy calls release again.
        enhanceFragment?.release()
    }
}
