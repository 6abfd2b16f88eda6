/*
 * Hosts a FilterFragment, started either plainly or for a result from a fragment, with alpha fades
 * on entry and exit. onCreate reads the "level" extra to pick which page-open event to log. It
 * then reuses a fragment restored by tag, or builds one from the level, the optional material
 * data, the click position and the intent data. Back presses are handed entirely to the fragment.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityFilterBinding
import com.sysalor.editor.fragment.filter.FilterFragment
import com.sysalor.router.bean.material.EditorMaterialJumpData

class FilterActivity : BaseActivity() {
    companion object {
        /**
         * This key must match what callers put in the intent; EditorActivityObj uses the same
         * string.
         */
        const val MATERIAL_DATA = "MATERIAL_DATA"

        /**
         * The default of 10000 matches the fallback in onCreate, so an omitted position and a
         * missing extra give the same value.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity,
            uri: Uri? = null,
            clickPos: Int = 10000
        ) {
            activity.startActivity(Intent(activity, FilterActivity::class.java).also {
                it.data = uri
                it.putExtra("intent_click_pos", clickPos)
            })
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        /**
         * No data or click position is set here, so onCreate sees a null URI and falls back to
         * 10000.
         */
        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FilterActivity::class.java))
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        /**
         * The result is delivered to the fragment's onActivityResult under requestCode, not to its
         * activity.
         */
        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    FilterActivity::class.java
                ), requestCode
            )
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }

        /**
         * The caller builds the intent, so only that intent can carry extras such as "level" or
         * MATERIAL_DATA; the other helpers set neither.
         */
        @JvmStatic
        fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
            fragment.startActivityForResult(
                intent,
                requestCode
            )
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }
    }

    /**
     * The level is read from the "level" extra and stays 0 unless a caller-built intent supplies
     * it.
     */
    private var level = 0

    private var filterFragment: FilterFragment? = null

    private var binding: EActivityFilterBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        // Without a super call, the activity only closes through whatever the fragment does.
        filterFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityFilterBinding.inflate(layoutInflater)
        val rootView = binding?.root
        setContentView(rootView)

        level = intent.getIntExtra("level", 0)

        // Levels other than 0 and 1 log no page-open event.
        when (level) {
            0 -> {
                analysis(
                    R.string.anal_editor,
                    R.string.anal_filter,
                    R.string.anal_page_open
                )
            }
            1 -> {
                analysis(
                    R.string.anal_editor,
                    R.string.anal_add,
                    R.string.anal_filter,
                    R.string.anal_page_open
                )
            }
        }

        // After recreation the restored fragment is kept, and the early return skips adding a
        // duplicate.
        val restored = supportFragmentManager.findFragmentByTag("Filter") as? FilterFragment
        if (restored != null) {
            filterFragment = restored
            return
        }
        // The cast yields null when the extra is missing or of another type, and the fragment
        // receives that null.
        val materialJumpData = intent.getSerializableExtra(MATERIAL_DATA) as? EditorMaterialJumpData
        filterFragment = FilterFragment.newInstance(
            level,
            materialJumpData,
            intent.getIntExtra(
                "intent_click_pos",
                10000
            ),
            intent.data
        )
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, filterFragment!!, "Filter")
            // A plain commit is used because this runs in onCreate, before any state is saved.
            commit()
        }
    }

    override fun onDestroy() {
        // Unlike EnhanceActivity, this class does no fragment release here.
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }
}
