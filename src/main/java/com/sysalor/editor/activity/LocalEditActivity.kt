/*
 * Hosts a LocalEditFragment in `fl_container`; the starter puts an image Uri and a click position
 * into the launching intent. An existing fragment tagged "LocalEdit" is reused after recreation,
 * and back presses go only to that fragment. The fragment is held as nullable rather than
 * lateinit, so callbacks use safe calls instead of initialization checks.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityLocalEditBinding
import com.sysalor.editor.fragment.localedit.LocalEditFragment

class LocalEditActivity : BaseActivity() {
    companion object {

        fun startActivity(context: Activity, imageUri: Uri, clickPos: Int) {
            val starter = Intent(context, LocalEditActivity::class.java)
                .setData(imageUri)
                .putExtra("intent_click_pos", clickPos)
            context.startActivity(starter)
            context.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }
    private var binding: EActivityLocalEditBinding? = null
    private var fragment: LocalEditFragment? = null
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        // When `fragment` is null, a back press does nothing, because super is not called.
        fragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EActivityLocalEditBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        fragment = supportFragmentManager.findFragmentByTag("LocalEdit") as? LocalEditFragment
        if (fragment == null) {
            // A new fragment is created only when none was restored under "LocalEdit".
            fragment = LocalEditFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment!!, "LocalEdit")
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        // The binding is cleared before super, after its ad views are removed.
        binding = null
        super.onDestroy()
    }
}
