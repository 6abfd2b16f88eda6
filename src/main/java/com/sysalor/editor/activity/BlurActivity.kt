/*
 * Hosts a blur editing screen whose work lives in one BlurFragment, tagged "Blur" inside
 * R.id.fl_container. The static helpers start it with a fade, either with an image Uri as intent
 * data or, for results, with an empty or caller-built intent. onCreate reuses a fragment the
 * FragmentManager restored before it creates a new one, and back presses go only to that fragment.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityBlurBinding
import com.sysalor.editor.fragment.blur.BlurFragment

class BlurActivity : BaseActivity() {

    /**
     * Set on both the restored and the new path in onCreate, so back presses still reach the
     * fragment after a recreation.
     */
    private var blurFragment: BlurFragment? = null
    private var binding: EActivityBlurBinding? = null

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, imageUri: Uri) {
            val intent = Intent(activity, BlurActivity::class.java)
            intent.data = imageUri
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    BlurActivity::class.java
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
        // super is not called, so back never closes the screen here; closing is left to the
        // fragment, and with no fragment back does nothing.
        blurFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityBlurBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        analysis(
            this,
            intArrayOf(R.string.anal_blur_image, R.string.anal_edit_photo_page_start)
        )

        val imageUri = intent?.data
        // After a recreation the FragmentManager has already re-added the tagged fragment, and
        // adding another would stack a duplicate.
        val restored = supportFragmentManager.findFragmentByTag("Blur") as? BlurFragment
        if (restored != null) {
            blurFragment = restored
            return
        }
        // A null Uri, as from the request-code helper, gives a fragment built without an image.
        blurFragment = if (imageUri == null) {
            BlurFragment.newInstance()
        } else {
            BlurFragment.newInstance(imageUri)
        }
        supportFragmentManager.commit {
            add(R.id.fl_container, blurFragment!!, "Blur")
        }
    }

    override fun onDestroy() {
        // Ad views are cleared while the binding still exists, and it is dropped only after
        // super.onDestroy.
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }
}
