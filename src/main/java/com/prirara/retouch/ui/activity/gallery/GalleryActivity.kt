/*
 * Shows the device's images as a tabbed gallery and hands a picked image back to whoever opened
 * it. onCreate reads the options and an analytics position from the launching intent and logs a
 * page-open event. It then subscribes to the view model's image list, loading on an io thread and
 * delivering on the main thread, and builds a ViewPager2 adapter with one tab per entry, titled by
 * its name. Picks are handled by GalleryUriCallback, which reads clickPosition from this activity.
 * Both the system back and the back icon log a close event before finishing.
 */
package com.prirara.retouch.ui.activity.gallery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.databinding.ActivityGalleryBinding
import com.prirara.retouch.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.EditorViewModel

class GalleryActivity : BaseActivity(), View.OnClickListener {

    companion object {
        // 埋点使用，clickPosition 默认值为0
        const val DEFAULT_CLICK_POSITION = 0
    }

    /**
     * Any value other than 0 switches analytics to AnalyticsMap.from(clickPosition) keys, both
     * here and in GalleryUriCallback when an image is picked.
     */
    var clickPosition: Int = DEFAULT_CLICK_POSITION
    /**
     * Set in onCreate and nulled only after super.onDestroy, so every access goes through a safe
     * call.
     */
    internal var binding: ActivityGalleryBinding? = null
    internal var imageList: MutableList<Any> = ArrayList()

    private val viewModelLazy by viewModels<EditorViewModel>()

    /**
     * Kept as the default when the intent carries no "extra_gallery_options" extra.
     */
    internal var galleryOptions: GalleryOptions = GalleryOptions()


    override fun onBackPressed() {
        if (clickPosition != DEFAULT_CLICK_POSITION) {
            analysis(this, AnalyticsMap.from(clickPosition), "添加", R.string.anal_page_close.resToString())
        } else {
            analysis(this, R.string.anal_gallery, R.string.anal_main, R.string.anal_page_close)
        }
        // Called after logging so the close event is recorded before the activity finishes.
        super.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityGalleryBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)

            // The extra must be a GalleryOptions; any other Serializable makes this cast throw
            // ClassCastException.
            intent.getSerializableExtra("extra_gallery_options")?.let { options ->
                galleryOptions = options as GalleryOptions
            }
            binding?.tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE

            // A missing extra yields 0, which selects the gallery/main page-start event below.
            clickPosition = intent.getIntExtra("intent_click_position", DEFAULT_CLICK_POSITION)
            if (clickPosition != DEFAULT_CLICK_POSITION) {
                analysis(this, AnalyticsMap.from(clickPosition), "添加_页面打开")
            } else {
                analysis(this, R.string.anal_gallery, R.string.anal_main, R.string.anal_page_start)
            }

            binding?.ivBack?.setOnClickListener(this)

            // The disposable is added to compositeDisposable so onDestroy can dispose a
            // subscription that is still pending.
            viewModelLazy.allImageList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    imageList = t.toMutableList<Any>()

                    // Receives the emitted list itself, not imageList, along with a callback bound
                    // to this activity.
                    val pagerAdapter = GalleryViewPagerAdapter(
                        this@GalleryActivity,
                        t,
                        galleryOptions,
                        GalleryUriCallback(this@GalleryActivity)
                    )
                    it.viewPager2.apply {
                        adapter = pagerAdapter
                        // attach() needs the adapter already set, which the line above ensures;
                        // tab position indexes straight into the same list t.
                        TabLayoutMediator(it.tabLayout, this) { tab, position ->
                            tab.text = t[position].name
                        }.attach()
                    }
                }, { error ->
                    error.printStackTrace()
                }).let { disposable -> compositeDisposable.add(disposable) }
        }
    }

    override fun onDestroy() {
        // Disposes pending subscriptions first, so no result is delivered once teardown starts.
        compositeDisposable.clear()
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()

        binding = null
    }

    /**
     * Only iv_back is handled, and it goes through onBackPressed so it logs the same close event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

}
