/*
 * Opens a photo-frame editing screen that hosts a single FrameFragment in the container
 * `fl_container` and hands it back presses and memory pressure. The companion starters launch the
 * screen with a fade-in/fade-out transition, and `finish` plays the same fade on close. `onCreate`
 * reuses a fragment that the FragmentManager restored under the tag "Frame". Otherwise it builds a
 * new one from optional material data in the intent. The `fragment` field is set only in
 * `onCreate`, so each later callback checks that it is initialized before using it.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityFrameBinding
import com.sysalor.editor.fragment.frame.FrameFragment
import com.sysalor.router.bean.material.EditorMaterialJumpData

class FrameActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key that `onCreate` reads as a Serializable EditorMaterialJumpData; none of
         * the companion starters put it, so a caller that needs it builds its own Intent and
         * passes it to the three-argument `startActivityForResult`.
         */
        const val MATERIAL_DATA = "MATERIAL_DATA"

        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FrameActivity::class.java))
            // The transition override has to follow the `startActivity` call so that it applies to
            // this launch.
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context, FrameActivity::class.java),
                requestCode
            )
            // When the fragment is detached, `activity` is null and the fade is skipped, but the
            // launch above has already been requested.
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

    private lateinit var fragment: FrameFragment
    private var binding: EActivityFrameBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * Super is not called, so the screen closes only if the fragment finishes it; the guard covers
     * a back press arriving before `onCreate` has assigned `fragment`.
     */
    override fun onBackPressed() {
        analysis(this, R.string.anal_editor_photo_frame, R.string.anal_page_close)
        if (::fragment.isInitialized) {
            fragment.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EActivityFrameBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        analysis(this, R.string.anal_editor_photo_frame, R.string.anal_page_open)
        val materialDataBean = intent.getSerializableExtra(MATERIAL_DATA) as? EditorMaterialJumpData
        // After recreation the FragmentManager has already re-added the fragment under "Frame", so
        // it is reused instead of creating a second one.
        val restored = supportFragmentManager.findFragmentByTag("Frame") as? FrameFragment
        fragment = restored ?: if (materialDataBean == null) {
            FrameFragment.newInstance()
        } else {
            // The material-based factory can return null, in which case the blank fragment is
            // used, the same as when no material data was passed.
            FrameFragment.newInstance(materialDataBean) ?: FrameFragment.newInstance()
        }

        // The fragment is added only when it is new; adding a restored one again would stack two
        // fragments in `fl_container`.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, "Frame")
                .commit()
        }
    }

    override fun onDestroy() {
        // Child views of the ad container are removed while the binding is still held, before the
        // binding is dropped below.
        binding?.llAdContent?.removeAllViews()
        if (::fragment.isInitialized) {
            fragment.release()
        }
        super.onDestroy()
        this.binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::fragment.isInitialized) {
            fragment.release()
        }
        // The fragment is released and a warning is shown, but unlike the graffiti and mosaic
        // screens this one stays open.
        ToastUtil.longCenter(R.string.e_memory_low)
    }
}
