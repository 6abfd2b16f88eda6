/*
 * Shows a crop screen that hosts a CropFragment. The companion helpers open it with a fade
 * transition. onCreate builds or reuses the fragment from the intent's "level", "intent_click_pos"
 * and data URI, and Back is passed to the fragment. The "level" read in onCreate is kept so that
 * level 1 logs a page-open event there and a page-close event in finish.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityCropBinding
import com.sysalor.editor.fragment.crop.CropFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CropActivity : BaseActivity() {
    internal var cropFragment: CropFragment? = null

    /**
     * Copied from the "level" extra and 0 when it is absent; only 1 triggers the analytics events.
     */
    private var level: Int = 0

    companion object {
        /**
         * Sets no "level" extra, so screens opened here stay at level 0; the 10000 default matches
         * the one onCreate uses when reading the extra.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity,
            uri: Uri? = null,
            intentClickPos: Int = 10000
        ) {
            val intent = Intent(activity, CropActivity::class.java).apply {
                data = uri
                putExtra("intent_click_pos", intentClickPos)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        /**
         * Opens with no data or extras, so the fragment gets level 0, click position 10000 and a
         * null URI.
         */
        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, CropActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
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

    private var binding: EActivityCropBinding? = null
    override fun finish() {
        if (level == 1) {
            analysis(
                R.string.anal_editor,
                R.string.anal_add,
                R.string.anal_crop,
                R.string.anal_page_close
            )
        }
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * super is not called, so Back closes the screen only if the fragment does so.
     */
    override fun onBackPressed() {
        cropFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityCropBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        level = intent.getIntExtra("level", 0)

        if (level == 1) {
            analysis(
                R.string.anal_editor,
                R.string.anal_add,
                R.string.anal_crop,
                R.string.anal_page_open
            )
        }
        // After recreation the fragment manager restores the fragment under this tag, so it is
        // reused rather than added twice.
        cropFragment = supportFragmentManager.findFragmentByTag("Crop") as? CropFragment
        if (cropFragment == null) {
            cropFragment = CropFragment.newInstance(
                level,
                intent.getIntExtra(
                    "intent_click_pos",
                    10000
                ),
                intent.data
            )

            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, cropFragment!!, "Crop")
                .commit()
        }
        // Re-fit the crop view shortly after the ad container changes its layout
        binding?.llAdContent?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            launch {
                // Waits for the new layout to settle before the crop view recomputes its size;
                // each layout change starts its own delayed reset.
                delay(500)
                cropFragment?.cropViewResetSizeChange()
            }
        }
    }

    override fun onDestroy() {
        // Ad views are removed before super.onDestroy, and the binding is cleared only afterwards
        // so it is still usable here.
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }
}
