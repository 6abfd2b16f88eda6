/*
 * Hosts a RemoveTextFragment for a TextOcrBean passed under the extra "textOrc", using the same
 * launch, fade and back-forwarding pattern. onCreate logs a page-open event and attaches the
 * fragment with the tag "removeText" only when none exists, so recreation reuses the restored
 * fragment.
 */
package com.sysalor.editor.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.bean.TextOcrBean
import com.sysalor.editor.databinding.EActivityRemoveTextBinding
import com.sysalor.editor.fragment.remove.RemoveTextFragment

class RemoveTextActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            textOrcBean: TextOcrBean,
            requestCode: Int
        ) {
            val intent = Intent(fragment.context, RemoveTextActivity::class.java)
            intent.putExtra("textOrc", textOrcBean)
            fragment.startActivityForResult(intent, requestCode)
            // Fades in the new screen over the caller; nothing happens if the fragment has no
            // activity.
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }
    }

    private var removeTextFragment: RemoveTextFragment? = null
    private var binding: EActivityRemoveTextBinding? = null

    /**
     * The fade follows super.finish, so any finish call animates out.
     */
    override fun finish() {
        super.finish()
        // 进入动画和退出动画
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * super is not called; the fragment alone decides whether to close, and a null fragment makes
     * back a no-op.
     */
    override fun onBackPressed() {
        removeTextFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityRemoveTextBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        analysis(
            R.string.anal_remove,
            R.string.anal_delete_text,
            R.string.anal_page_open
        )
        // Throws if the extra is absent, since the cast target is non-null.
        val textOcrBean = intent?.getSerializableExtra("textOrc") as TextOcrBean
        // The tag lookup prevents a second fragment being stacked in the container after a
        // configuration change.
        removeTextFragment =
            supportFragmentManager.findFragmentByTag("removeText") as? RemoveTextFragment
        if (removeTextFragment == null) {
            removeTextFragment = RemoveTextFragment.newInstance(textOcrBean)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, removeTextFragment!!, "removeText")
                .commit()
        }
    }

    override fun onDestroy() {
        // binding must still be set here; the !! throws if it is already null.
        binding!!.llAdContent?.removeAllViews()
        binding = null
        super.onDestroy()
    }
}
