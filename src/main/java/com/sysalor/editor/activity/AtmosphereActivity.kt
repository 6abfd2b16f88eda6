/*
 * Hosts an AtmosphereFragment, which can be seeded with material data passed under MATERIAL_DATA
 * in the launching intent. The starters and finish apply the same fade transition. Back presses go
 * to the fragment, and the fragment's release runs on destruction and on low memory.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityAtmosphereBinding
import com.sysalor.editor.fragment.atmosphere.AtmosphereFragment
import com.sysalor.router.bean.material.EditorMaterialJumpData

class AtmosphereActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key. Its value is used only if it is a Serializable EditorMaterialJumpData;
         * see onCreate.
         */
        const val MATERIAL_DATA = "MATERIAL_DATA"

        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AtmosphereActivity::class.java))
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    AtmosphereActivity::class.java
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

    private var binding: EActivityAtmosphereBinding? = null

    private var atmosphereFragment: AtmosphereFragment? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        atmosphereFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityAtmosphereBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(
            this, R.string.anal_editor,
            R.string.anal_atmosphere, R.string.anal_page_open
        )

        // A missing extra gives null, and any other Serializable type fails the is check. In both
        // cases the fragment is created with no material data.
        val data = intent.getSerializableExtra(MATERIAL_DATA)

        atmosphereFragment = if (data is EditorMaterialJumpData) {
            AtmosphereFragment.newInstance(data)
        } else {
            AtmosphereFragment.newInstance()
        }
        // The fragment goes into fl_content with the tag Atmosphere. commit only schedules the
        // transaction, so the fragment is not yet attached when onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, atmosphereFragment!!, "Atmosphere")
            .commit()
    }

    /**
     * Release happens before super.onDestroy, so the fragment frees its resources while the host
     * is still alive.
     */
    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        atmosphereFragment?.release()
        super.onDestroy()
        binding = null
    }

    /**
     * release runs before the toast. If either one throws, the screen is finished instead of
     * passing the error on, so no toast is shown when release fails.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            atmosphereFragment?.release()
            ToastUtil.longCenter(R.string.e_memory_low)
        } catch (e: Throwable) {
            finish()
        }
    }
}
