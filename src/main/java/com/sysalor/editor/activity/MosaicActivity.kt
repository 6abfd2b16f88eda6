/*
 * Hosts a MosaicFragment, which is built from the launching intent's click position and image Uri,
 * under the tag held in MOSAIC. The companion starters launch the screen with a fade transition,
 * and `finish` plays the same fade. Only a RESULT_OK result for REQUEST_SUB_VIP is forwarded to
 * the fragment. Back presses go to the fragment, and on low memory the fragment is released and
 * the screen closes. The lateinit `fragment` is set only in `onCreate`, so callbacks check that it
 * is initialized first.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityMosaicBinding
import com.sysalor.editor.fragment.mosaic.MosaicFragment

class MosaicActivity : BaseActivity() {

    companion object {
        /**
         * The same tag is used to look up and to add the fragment, so restoration depends on both
         * using this constant.
         */
        const val MOSAIC = "Mosaic"
        /**
         * The request code that `onActivityResult` filters on; it is distinct from
         * GraffitiActivityObj's 1223.
         */
        const val REQUEST_SUB_VIP = 1224

        @JvmStatic
        fun startActivity(activity: Activity, uri: Uri? = null, clickPos: Int = 10000) {
            val intent = Intent(activity, MosaicActivity::class.java)
            intent.data = uri
            intent.putExtra("intent_click_pos", clickPos)
            activity.startActivity(intent)

            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        /**
         * No extras are set, so `onCreate` falls back to 10000 for the click position and null for
         * the Uri, the same as the defaults above.
         */
        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, MosaicActivity::class.java))
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, MosaicActivity::class.java),
                requestCode)
            // When the fragment is detached, the fade is skipped, but the launch has already been
            // requested.
            fragment.activity?.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
            fragment.startActivityForResult(intent, requestCode)
            // A caller-built intent should carry "intent_click_pos" and data; otherwise `onCreate`
            // falls back to 10000 and null.
            fragment.activity?.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }
    }

    private lateinit var fragment: MosaicFragment
    private var binding: EActivityMosaicBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or results that are not OK, are not passed to the
        // fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SUB_VIP) {
                if (::fragment.isInitialized) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Super is not called, so closing depends on the fragment; before `onCreate` a back press is
     * ignored.
     */
    override fun onBackPressed() {
        if (::fragment.isInitialized) {
            fragment.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = EActivityMosaicBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        analysis(this, R.string.anal_editor, R.string.anal_mosaic, R.string.anal_page_open)

        // A fragment restored after recreation is reused, which keeps its state and avoids a
        // second instance.
        val restored = supportFragmentManager.findFragmentByTag(MOSAIC) as? MosaicFragment
        fragment = restored ?: MosaicFragment.newInstance(
            intent.getIntExtra(
                "intent_click_pos",
                10000
            ), intent.data)

        // Only a newly created fragment is added to `fl_container`.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, MOSAIC)
                .commit()
        }
    }

    override fun onDestroy() {
        // Ad views are removed while the binding is still held; the binding is nulled after super.
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        this.binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::fragment.isInitialized) {
            fragment.release()
        }
        ToastUtil.longCenter(R.string.e_memory_low)
        // After the warning the screen closes, which triggers the fade in `finish`.
        finish()
    }
}
