/*
 * Shows the cutout screen. onCreate shows a loading view and, on the IO dispatcher, reads the
 * entry source, CutoutOptions and source image from the intent. It stores the decoded bitmap in
 * BitmapCache.inputBitmap, then adds or reuses a CutoutFragment and hides the loading view. The
 * fragment is created only after the bitmap step, so the bitmap is already in place when the
 * fragment exists. Back and low-memory events are passed to the fragment.
 */
package com.sysalor.editor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.debug.RetouchRegistry
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EActivityCutoutBinding
import com.sysalor.editor.fragment.cutout.CutoutFragment
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CutoutActivity : BaseActivity() {
    private var cutoutFragment: CutoutFragment? = null

    private var enterFrom: String = ""

    /**
     * Keeps this default when the extra is missing or holds another type.
     */
    var cutoutOptions: CutoutOptions = CutoutOptions()

    private var binding: EActivityCutoutBinding? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    override fun onBackPressed() {
        cutoutFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EActivityCutoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        launch {
            binding?.viewLoading?.visibility = View.VISIBLE

            withContext(Dispatchers.IO) {
                // Falls back to the replace-background entry when the caller gave none.
                enterFrom =
                    intent.getStringExtra(CutoutActivityObj.EXTRA_ENTER_FROM)
                        ?: CutoutActivityObj.ENTER_FROM_COM_EDITOR_CUTOUT_REPLACE_BG
                intent.getSerializableExtra(CutoutActivityObj.EXTRA_CUTOUT_OPTIONS)?.let {
                    if (it is CutoutOptions) {
                        cutoutOptions = it
                    }
                }

                // The URI and the resource ID are both checked in this order, so when both are set
                // the resource image replaces the URI image. When neither is set, the cache keeps
                // whatever it already held.
                if (intent.data != null) {
                    BitmapCache.inputBitmap = BitmapUtil.decodeUriAndCorrectDirection(
                        this@CutoutActivity,
                        intent.data
                    )
                }

                val imageResId = intent.getIntExtra(CutoutActivityObj.EXTRA_IMAGE_RES_ID, 0)
                if (imageResId != 0) {
                    BitmapCache.inputBitmap =
                        BitmapUtil.decodeResource(this@CutoutActivity, imageResId)
                }
            }

            // Adds half a second after loading finishes, and the loading view stays visible during
            // it.
            delay(500)
            //Cutout
            cutoutFragment = supportFragmentManager.findFragmentByTag("Cutout") as? CutoutFragment
            if (cutoutFragment == null) {
                cutoutFragment = CutoutFragment.newInstance(enterFrom, cutoutOptions)
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, cutoutFragment!!, "Cutout")
                    .commit()
            }

            binding?.viewLoading?.visibility = View.GONE
        }

        GalleryServiceWrap.updateMaterialsCount().let { disposable ->
            compositeDisposable.add(disposable)
        }

        lifecycleScope.launch {
            //获取服务端
            AIServiceWrap.getServiceCutoutSwitch(supportFragmentManager, 10048) {
            }
        }

    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        cutoutFragment?.release()
    }

    /**
     * Only logs the new intent's data; the screen keeps its current image and options.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.data.let {
            RetouchRegistry.log("onNewIntent:${it}")
        }
    }
}
