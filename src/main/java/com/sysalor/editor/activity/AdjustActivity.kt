/*
 * Hosts an AdjustFragment and reads a level from the launching intent; the level picks which
 * analytics path is logged and is passed on to the fragment. The starters and finish apply the
 * same fade transition. Back presses go to the fragment, and results reach the fragment only for
 * the request code defined here.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityAdjustBinding
import com.sysalor.editor.fragment.adjust.AdjustFragment

class AdjustActivity : BaseActivity() {

    companion object {
        /**
         * Request code for a result the fragment waits for. onActivityResult forwards only results
         * that carry this code and RESULT_OK.
         */
        const val REQUEST_SUB_VIP = 1223

        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AdjustActivity::class.java))
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    AdjustActivity::class.java
                ), requestCode
            )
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

    private var level = 0

    private var binding: EActivityAdjustBinding? = null

    private var adjustFragment: AdjustFragment? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * A result with any other code, or a cancelled result, reaches super only and is never passed
     * to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SUB_VIP) {
            adjustFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        adjustFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityAdjustBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Defaults to 0 when the extra is absent. Level 0 logs editor/adjust/page_open and level 1
        // logs editor/add/adjust/page_open. Any other value logs nothing but is still passed to
        // the fragment.
        level = intent.getIntExtra("level", 0)

        if (level == 0) {
            analysis(
                this, R.string.anal_editor,
                R.string.anal_adjust, R.string.anal_page_open
            )
        } else if (level == 1) {
            analysis(
                this, R.string.anal_editor,
                R.string.anal_add, R.string.anal_adjust, R.string.anal_page_open
            )
        }

        adjustFragment = AdjustFragment.newInstance(level)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, adjustFragment!!, "Adjust")
            .commit()
    }

    /**
     * Views in the ad container are removed before super.onDestroy, while binding is still set.
     * binding is nulled afterwards.
     */
    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }
}
