/*
 * Hosts the scratch-removal screen. A static starter passes the image Uri as the Intent data and
 * applies a fade transition. onCreate then either attaches DeScratchFragment directly or first
 * shows DeScratchDialog, depending on a counter kept in SPUtil. The back, destroy and low-memory
 * handlers share the fragment reference to check its processing state or release it. Leaving goes
 * through an exit dialog and the overridden finish, so closing also fades.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityDeScratchBinding
import com.sysalor.editor.dialog.DeScratchDialog
import com.sysalor.editor.fragment.descratch.DeScratchFragment
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeScratchActivity : BaseActivity() {

    /**
     * Null until showFragment runs. It stays null if the dialog closes the activity first, and the
     * safe calls elsewhere allow for that.
     */
    private var fragment: DeScratchFragment? = null

    companion object {
        /**
         * Preferences key for the counter that onCreate reads and increments.
         */
        const val TOTAL_COUNT_REMOVE_SECRATCH = "total_count_remove_scratch"

        @JvmStatic
        fun startDeScratchActivity(activity: Activity, imageUri: Uri) {
            val intent = Intent(activity, DeScratchActivity::class.java)
            intent.data = imageUri
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }

    private var binding: EActivityDeScratchBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    private fun showFragment() {
        fragment = DeScratchFragment.newInstance(intent.data)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, fragment!!, "DeScratch")
        // commitNow attaches the fragment synchronously, so the field and the container agree as
        // soon as this method returns.
        transaction.commitNow()
    }

    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            {
                analysis(
                    R.string.anal_remove_scratch,
                    R.string.anal_edit_photo,
                    R.string.anal_exit_confirm_button,
                    R.string.anal_click
                )
                // The stop event is logged only when the fragment reports work in progress. It
                // goes through analysis and also through EditorLib.selfAnalysis on GlobalScope,
                // which is not tied to this activity, so it can complete after the activity is
                // gone.
                if (fragment?.isProcessing() == true) {
                    analysis(R.string.anal_remove_scratch_stop)
                    GlobalScope.launch {
                        EditorLib.selfAnalysis(resToString(R.string.anal_remove_scratch_stop))
                    }
                }
                // Runs only on confirmation. The second lambda is empty, so cancelling leaves the
                // screen as it was.
                super.onBackPressed()
            },
            {

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityDeScratchBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        analysis(
            R.string.anal_remove_scratch,
            R.string.anal_edit_picture,
            R.string.anal_page_open
        )

        var count = SPUtil.getSP(TOTAL_COUNT_REMOVE_SECRATCH, 0)
        // The dialog appears only when the stored value is below zero; with the default 0 the
        // fragment opens at once. For example, a stored -1 shows the dialog and is saved back as
        // 0, so the next launch skips the dialog.
        if (count < 0) {
            val dialog = DeScratchDialog()
            // Button 998 opens the fragment, 997 and 999 close the activity, and any other id does
            // nothing, leaving the dialog's outcome to itself.
            dialog.onClickListener = { btnId ->
                when (btnId) {
                    998 -> {
                        showFragment()
                    }
                    997, 999 -> {
                        finish()
                    }
                }
            }
            dialog.show(supportFragmentManager, "DeScratchDialog")
            count++
            SPUtil.setSP(TOTAL_COUNT_REMOVE_SECRATCH, count)
        } else {
            showFragment()
        }
    }

    override fun onDestroy() {
        // Ad views and fragment resources are released before super.onDestroy, while the binding
        // is still set.
        binding?.llAdContent?.removeAllViews()
        fragment?.release()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // Releases the fragment's resources but keeps the reference, so later handlers still reach
        // the same fragment.
        fragment?.release()
    }
}
