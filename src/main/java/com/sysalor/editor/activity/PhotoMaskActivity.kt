/*
 * Hosts one photo mask fragment in a container view and passes back presses and low-memory events
 * to it. onCreate inflates the binding, logs a page-open analytics event, then reuses the fragment
 * tagged "PhotoMask" or adds a new one. The companion launchers and finish all use the same
 * fade-in and fade-out animation pair. onDestroy clears the ad container before dropping the
 * binding.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityPhotoMaskBinding
import com.sysalor.editor.fragment.photomask.PhotoMaskFragment

class PhotoMaskActivity : BaseActivity() {

    /**
     * Back handling is left wholly to the fragment; super is not called, so the fragment decides
     * whether the activity closes.
     */
    override fun onBackPressed() {
        photoMaskFragment?.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, PhotoMaskActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, PhotoMaskActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out
            )
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
            fragment.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out
            )
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    private var photoMaskFragment: PhotoMaskFragment? = null
    
    private var binding: EActivityPhotoMaskBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityPhotoMaskBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(this, R.string.anal_editor, R.string.anal_photo_mask, R.string.anal_page_open)

        // After recreation, the restored fragment is found by this tag, which keeps a second copy
        // from being added over it.
        photoMaskFragment = supportFragmentManager.findFragmentByTag("PhotoMask") as? PhotoMaskFragment
        if (photoMaskFragment == null) {
            photoMaskFragment = PhotoMaskFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_container, photoMaskFragment!!, "PhotoMask")
            transaction.commit()
        }
    }

    override fun onDestroy() {
        // The ad views are removed while the binding still exists, since it is set to null after
        // super.onDestroy.
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // The fragment is released before finish, so its resources are freed at once rather than
        // at destruction.
        photoMaskFragment?.release()
        finish()
    }
}
