/*
 * Hosts a RemoveSmartFragment in a single container and fades in and out around it. The companion
 * launcher puts a serialized RemoveSmartBean under "removeSmart" and starts the activity for a
 * result from a fragment. onCreate logs a page-open analytics event, reads that bean back and
 * attaches the fragment under the tag "removeText" only if the fragment manager has not already
 * restored one. Back presses go to the fragment.
 */
package com.sysalor.editor.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.bean.remove.RemoveSmartBean
import com.sysalor.editor.databinding.EActivityRemoveTextBinding
import com.sysalor.editor.fragment.remove.RemoveSmartFragment

class RemoveSmartActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            removeSmartBean: RemoveSmartBean,
            requestCode: Int
        ) {
            val intent = Intent(fragment.context, RemoveSmartActivity::class.java)
            intent.putExtra("removeSmart", removeSmartBean)
            fragment.startActivityForResult(intent, requestCode)
            // Runs on the caller's host activity right after the start request, so the new screen
            // fades in; it is skipped when the fragment is detached.
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }
    }

    private var removeSmartFragment: RemoveSmartFragment? = null
    private var binding: EActivityRemoveTextBinding? = null

    /**
     * The fade is applied after super.finish so it covers every way the screen closes.
     */
    override fun finish() {
        super.finish()
        // 进入动画和退出动画
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * Without super the activity never closes on back by itself; if the fragment is null, back
     * does nothing.
     */
    override fun onBackPressed() {
        removeSmartFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityRemoveTextBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(
            R.string.anal_remove,
            R.string.anal_remove_smart,
            R.string.anal_page_open
        )
        // The non-null cast throws if the extra is missing or of another type.
        val removeSmartBean = intent?.getSerializableExtra("removeSmart") as RemoveSmartBean
        // After recreation the restored fragment keeps its own state, and the bean just read is
        // not passed to it.
        removeSmartFragment =
            supportFragmentManager.findFragmentByTag("removeText") as? RemoveSmartFragment
        if (removeSmartFragment == null) {
            removeSmartFragment = RemoveSmartFragment.newInstance(removeSmartBean)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, removeSmartFragment!!, "removeText")
                .commit()
        }
    }

    override fun onDestroy() {
        // Ad views are removed before the binding reference is dropped.
        binding?.llAdContent?.removeAllViews()
        binding = null
        super.onDestroy()
    }
}
