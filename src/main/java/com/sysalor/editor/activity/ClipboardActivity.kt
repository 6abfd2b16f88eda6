/*
 * Hosts the clipboard editing screen as one ClipboardFragment tagged "Clipboard" in
 * R.id.fl_container. onCreate reads an independent-use flag, serializable material data and
 * options from the intent. It decodes any input image, from a Uri or a drawable resource id, into
 * the shared BitmapCache.inputBitmap. A fragment restored by the FragmentManager is reused;
 * otherwise a new one is built from the extras. Back presses and low-memory releases are handed to
 * the fragment, and finish plays a fade.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.sysalor.common.analytics.analysis
import com.sysalor.common.bean.ClipBoardOptions
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EActivityClipboardBinding
import com.sysalor.editor.fragment.clipboard.ClipboardFragment
import com.sysalor.router.bean.material.EditorMaterialJumpData

class ClipboardActivity : BaseActivity() {
    private var clipboardFragment: ClipboardFragment? = null
    private var binding: EActivityClipboardBinding? = null

    companion object {
        /**
         * onCreate reads these keys, so callers that use the intent-taking helpers must fill the
         * extras under these names.
         */
        const val EXTRA_IS_INDEPENDENT_USE_MODE = "is_independent_use_mode"
        const val MATERIAL_DATA = "MATERIAL_DATA"
        const val EXTRA_RES_IMAGE_ID = "res_image_id"

        const val EXTRA_OPTIONS = "options"

        @JvmStatic
        fun startActivity(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    ClipboardActivity::class.java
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

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        // There is no super call, so back only reaches the fragment and does nothing if none is
        // attached.
        clipboardFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityClipboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(
            this,
            intArrayOf(
                R.string.anal_clipboard,
                R.string.anal_edit_photo_page_start
            )
        )

        // 是否独立使用模式
        val isIndependentUseMode: Boolean =
            intent.getBooleanExtra(EXTRA_IS_INDEPENDENT_USE_MODE, false)
        // A missing extra, or one of another type, gives null through the safe cast instead of
        // throwing.
        val materialData: EditorMaterialJumpData? =
            intent.getSerializableExtra(MATERIAL_DATA) as? EditorMaterialJumpData
        val options: ClipBoardOptions? =
            intent.getSerializableExtra(EXTRA_OPTIONS) as? ClipBoardOptions
        val imageUri = intent.data
        // The bitmap goes into the shared cache, not into the fragment's arguments.
        imageUri?.let { uri ->
            BitmapCache.inputBitmap =
                BitmapUtil.decodeUriAndCorrectDirection(this, uri)
        }
        // 0 means no resource. A nonzero id is decoded after the Uri step, so when both are given
        // the resource bitmap replaces the Uri bitmap in the cache.
        val resImageId = intent.getIntExtra(EXTRA_RES_IMAGE_ID, 0)
        if (resImageId != 0) {
            BitmapCache.inputBitmap = BitmapUtil.decodeResource(this, resImageId)
        }

        // Found by tag after a recreation, so the restored fragment is kept and no duplicate is
        // added; the bitmap decoding above still runs again.
        clipboardFragment =
            supportFragmentManager.findFragmentByTag("Clipboard") as? ClipboardFragment
        if (clipboardFragment == null) {
            clipboardFragment = ClipboardFragment
                .newInstance(materialData, isIndependentUseMode, options)
            supportFragmentManager.commit {
                add(R.id.fl_container, clipboardFragment!!, "Clipboard")
            }
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        // The fragment is asked to release, and a long centred toast is shown; the activity itself
        // stays open.
        super.onLowMemory()
        clipboardFragment?.release()
        ToastUtil.longCenter(R.string.e_memory_low)
    }
}
