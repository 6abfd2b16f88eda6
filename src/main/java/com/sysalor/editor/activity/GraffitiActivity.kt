/*
 * Hosts a GraffitiFragment that is built from a click position and an image Uri taken from the
 * launching intent, which GraffitiActivityObj fills in. The activity passes back presses to the
 * fragment, and it forwards only successful results for its own request code. On low memory it
 * releases the fragment and closes itself.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityGraffitiBinding
import com.sysalor.editor.fragment.graffiti.GraffitiFragment

class GraffitiActivity : BaseActivity() {

    private lateinit var fragment: GraffitiFragment
    private var binding: EActivityGraffitiBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * Only a RESULT_OK result for `GraffitiActivityObj.REQUEST_SUB_VIP` reaches the fragment; any
     * other request code or result code is not forwarded.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GraffitiActivityObj.REQUEST_SUB_VIP) {
                if (::fragment.isInitialized) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Without a super call, the fragment decides whether the screen closes.
     */
    override fun onBackPressed() {
        if (::fragment.isInitialized) {
            fragment.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EActivityGraffitiBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        analysis(this, R.string.anal_editor, R.string.anal_graffiti, R.string.anal_page_open)

        // On recreation the fragment stored under "Graffiti" is reused; otherwise
        // "intent_click_pos" falls back to 10000 when the extra is absent, so the one-argument
        // starter yields 10000 with null data.
        val restored = supportFragmentManager.findFragmentByTag("Graffiti") as? GraffitiFragment
        fragment = restored ?: GraffitiFragment.newInstance(
            intent.getIntExtra("intent_click_pos", 10000),
            intent.data
        )

        // Adding a restored fragment again would place a duplicate in `fl_container`.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, "Graffiti")
                .commit()
        }
    }

    override fun onDestroy() {
        // Ad views are cleared before the binding reference is dropped after super.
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
        // Unlike FrameActivity, the screen closes after warning about low memory.
        finish()
    }
}
