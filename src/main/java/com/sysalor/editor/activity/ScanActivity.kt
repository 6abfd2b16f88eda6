/*
 * Hosts a single ScanFragment for the image Uri it was started with, and logs the page opening. On
 * destroy, on low memory and on finish, it tears down the fragment's resources. Back presses first
 * show an exit confirmation dialog.
 */
package com.sysalor.editor.activity

import android.os.Bundle
import androidx.fragment.app.commit
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityScanBinding
import com.sysalor.editor.fragment.ScanFragment
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap

class ScanActivity : BaseActivity() {

    private var binding: EActivityScanBinding? = null

    private var scanFragment: ScanFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityScanBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        analysis(R.string.anal_correct, R.string.anal_edit_photo, R.string.anal_page_open)

        // After recreation the fragment manager restores the tagged fragment, so reusing it avoids
        // adding a second ScanFragment.
        scanFragment = supportFragmentManager.findFragmentByTag("Scan") as? ScanFragment
        if (scanFragment == null) {
            scanFragment = ScanFragment.newInstance(intent.data)
            // allowStateLoss lets the add go through even if state was already saved, at the risk
            // of losing it on restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.fl_container, scanFragment!!, "Scan")
            }
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        // Released before super.onDestroy so the fragment's resources go while the activity still
        // holds it.
        scanFragment?.release()
        super.onDestroy()
        // Cleared last because the ad container above is reached through binding.
        binding = null
    }

    /**
     * Warns the user, frees the fragment's resources and closes the screen rather than continuing
     * under memory pressure.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)

        scanFragment?.release()
        finish()
    }

    override fun onBackPressed() {
        // Only the confirm callback logs and performs the real back navigation; the empty cancel
        // callback keeps the user on the screen.
        JumpServiceImplWrap.showExitDialog(supportFragmentManager, {
            analysis(R.string.anal_correct, R.string.anal_edit_photo, R.string.anal_exit_confirm_button, R.string.anal_click)
            super.onBackPressed()
        }, {})
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including back navigation, so closing uses the same fade
        // animation as opening.
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }
}
