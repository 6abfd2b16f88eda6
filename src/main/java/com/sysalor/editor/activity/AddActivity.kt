/*
 * Hosts an AddFragment full screen and fades in and out on both entry and exit. The companion
 * starters and finish each apply the same alpha animation pair. Back presses, low-memory callbacks
 * and destruction all go to the fragment, which decides when the screen closes and frees its
 * resources.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityAddBinding
import com.sysalor.editor.fragment.add.AddFragment

class AddActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AddActivity::class.java))
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            // fragment.startActivityForResult sends the result to the fragment's onActivityResult,
            // not to the host activity's. The transition is skipped when the fragment is detached
            // and activity is null.
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    AddActivity::class.java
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

    private var binding: EActivityAddBinding? = null

    private var addFragment: AddFragment? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * super is not called, so pressing back does not close this screen here; closing is left to
     * AddFragment.onBackPressed.
     */
    override fun onBackPressed() {
        addFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityAddBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(
            this, R.string.anal_editor,
            R.string.anal_add, R.string.anal_page_open
        )

        addFragment = AddFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, addFragment!!, "Add").commit()
    }

    /**
     * The ad container is cleared and the fragment released before super.onDestroy, while the
     * binding and fragment can still be reached. binding is nulled last so the views are not held
     * after destruction.
     */
    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        addFragment?.release()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        addFragment?.release()
    }
}
