/*
 * Runs the photo colorize screen around one ColorizeFragment tagged "Colorize", built from the
 * intent's image Uri. onCreate reads a stored counter through SPUtil. It either shows a
 * ColorizeDialog first, whose callbacks choose between showing the fragment and finishing, or
 * shows the fragment right away. Back presses go through an exit dialog. Leaving while the
 * fragment is still processing logs a stop event locally and through EditorLib. Destroy and low
 * memory both ask the fragment to release.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.commit

import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityColorizeBinding
import com.sysalor.editor.dialog.ColorizeDialog
import com.sysalor.editor.fragment.colorize.ColorizeFragment
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 照片上色
 */
class ColorizeActivity : BaseActivity() {

    private var colorizeFragment: ColorizeFragment? = null
    private var binding: EActivityColorizeBinding? = null

    companion object {
        /**
         * Preference key read and written through SPUtil in onCreate.
         */
        const val TOTAL_COUNT_COLORIZE = "total_count_colorize"

        @JvmStatic
        fun startColorizeActivity(activity: Activity, imageUri: Uri) {
            val intent = Intent(activity, ColorizeActivity::class.java)
            intent.data = imageUri
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        // Back does not close the screen directly: only the first callback reaches
        // super.onBackPressed, and the second callback is empty.
        JumpServiceImplWrap.showExitDialog(supportFragmentManager, {
            analysis(
                this,
                intArrayOf(
                    R.string.anal_colorize,
                    R.string.anal_edit_photo,
                    R.string.anal_exit_confirm_button,
                    R.string.anal_click
                )
            )
            // A null fragment compares as not true, so the stop event is logged only when a
            // fragment reports that it is processing.
            if (colorizeFragment?.isProcessing() == true) {
                analysis(this, intArrayOf(R.string.anal_colorize_stop))

                // The coroutine runs in GlobalScope, apart from this activity's lifecycle, and
                // super.onBackPressed below goes ahead without waiting for it.
                GlobalScope.launch {
                    EditorLib.selfAnalysis(resToString(R.string.anal_colorize_stop))
                }
            }
            super.onBackPressed()
        }, {

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityColorizeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(
            this,
            intArrayOf(
                R.string.anal_colorize,
                R.string.anal_edit_picture,
                R.string.anal_page_open
            )
        )

        // An unset key gives 0, so the fragment shows at once. Only a negative stored value shows
        // the dialog: for example, a stored -1 shows it and writes 0, so the next open goes
        // straight to the fragment.
        var colorizeCount = SPUtil.getSP(TOTAL_COUNT_COLORIZE, 0)
        if (colorizeCount < 0) {
            val colorizeDialog = ColorizeDialog()
            colorizeDialog.onClickListener = { which ->
                when (which) {
                    // Only 998 leads to the fragment; 997 and 999 close the screen, and any other
                    // value leaves the dialog's outcome unhandled.
                    997 -> finish()
                    998 -> {
                        showFragment()
                    }
                    999 -> finish()
                }
            }
            colorizeDialog.show(supportFragmentManager, "ColorizeDialog")
            colorizeCount += 1
            // Saved right after show() and before the user answers, so the count moves even if the
            // dialog closes the screen.
            SPUtil.setSP(TOTAL_COUNT_COLORIZE, colorizeCount)
        } else {
            showFragment()
        }
    }

    /**
     * Adds a new fragment unless one is already attached under the same tag; intent data may be
     * null and is passed on as is.
     */
    fun showFragment() {
        val existing = supportFragmentManager.findFragmentByTag("Colorize") as? ColorizeFragment
        if (existing != null) {
            colorizeFragment = existing
            return
        }
        val imageUri = intent.data
        colorizeFragment = ColorizeFragment.newInstance(imageUri)
        supportFragmentManager.commit {
            add(R.id.fl_container, colorizeFragment!!, "Colorize")
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        // The fragment is released before super.onDestroy tears down the fragments.
        colorizeFragment?.release()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // The toast shows before the release call, and the screen itself stays open.
        colorizeFragment?.release()
    }
}
