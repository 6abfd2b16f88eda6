/*
 * Shows a folder's gallery images full size in a swipeable pager and lets the user send the shown
 * image to the editor. startGalleryDetail packs the page number, page size and folder name into
 * the intent as extras and the image uri as its data. onCreate builds the view binding by hand,
 * loads the folder's images off the main thread and jumps the pager to that uri. Page changes go
 * through the uiEvents LiveData to its observer. The edit button reaches onCreateAction, which
 * shows a progress overlay while a workspace is created for the current image.
 */
package com.prirara.retouch.ui.activity.gallery

import android.app.Activity
import com.prirara.retouch.bean.gallery.GalleryImage
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.adapter.gallery.GalleryDetailImageViewPagerAdapter
import com.prirara.retouch.project.ProjectWorkspace
import com.prirara.retouch.ui.base.BaseActivity
import app.ui.PagerLayoutBinding
import views.ViewLookup
import io.reactivex.android.schedulers.AndroidSchedulers
import gallery.query.GalleryLoader
import io.reactivex.schedulers.Schedulers
import viewmodel.EditorViewModel
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import com.prirara.retouch.viewmodels.vip.VipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GalleryDetailActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Opens the large preview on uri, loading the folder's pages up to page; a tapped view with
         * a transition name grows into the preview.
         */
        fun startGalleryDetail(activity: Activity, page: Int, pageSize: Int, folderName: String?, uri: Uri, view: View?) {
            // These extra keys must match the ones onCreate reads back; the uri travels as the
            // intent data, not as an extra.
            val intent = Intent(activity, GalleryDetailActivity::class.java)
            intent.data = uri
            intent.putExtra("extra_page_no", page)
            intent.putExtra("extra_page_size", pageSize)
            intent.putExtra("folder_name", folderName)
            // A shared-element transition is used only when the view exists and carries a
            // transition name; otherwise the activity opens with a plain start.
            val transitionName = view?.let { ViewCompat.getTransitionName(it) }
            if (view != null && transitionName != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName)
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private val freeViewModel by viewModels<FreePlanViewModel>()
    private val vipViewModel by viewModels<VipViewModel>()
    /**
     * Like the other two view models it is created lazily on first access, which is why onCreate
     * touches it once before the image query.
     */
    private val viewModel by viewModels<EditorViewModel>()
    /**
     * Set in onCreate and cleared in onDestroy, so every use goes through a null-safe call.
     */
    var binding: PagerLayoutBinding? = null
    var adapter: GalleryDetailImageViewPagerAdapter? = null
    /**
     * Carries the selected page position from the pager callback to the observer registered in
     * onCreate.
     */
    private val uiEvents = MutableLiveData<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_gallery_detail, null, false)
        // the ids are looked up in order; the first missing one is reported
        var missingId = R.id.btn_edit
        // Each lookup records its id in missingId before it runs, so a null result makes the whole
        // block return null and the exception names the id that failed. cl_top_bar is required to
        // exist but is not kept in the binding.
        val pagerBinding = run {
            val button = ViewLookup.findChildViewById(missingId, rootView) as AppCompatButton?
                ?: return@run null
            missingId = R.id.cl_progress
            val clProgress = ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.cl_top_bar
            ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.iv_back
            val imageView = ViewLookup.findChildViewById(missingId, rootView) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.tv_title
            val tvTitle = ViewLookup.findChildViewById(missingId, rootView) as AppCompatTextView?
                ?: return@run null
            missingId = R.id.view_pager2
            val viewPager = ViewLookup.findChildViewById(missingId, rootView) as ViewPager2?
                ?: return@run null
            // The layout's root must be a ConstraintLayout, or this cast throws.
            PagerLayoutBinding(rootView as ConstraintLayout, button, clProgress, imageView, tvTitle, viewPager)
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId))
        )
        binding = pagerBinding
        setContentView(rootView)

        // Defaults apply when the extras are absent: page 0 and 40 images per page.
        val pageNo = intent.getIntExtra("extra_page_no", 0)
        val pageSize = intent.getIntExtra("extra_page_size", 40)
        var path = intent.data
        val name = intent.getStringExtra("folder_name") ?: "" // gallery folder name

        analysis(R.string.anal_gallery, R.string.anal_large_picture, R.string.anal_page_start)

        adapter = GalleryDetailImageViewPagerAdapter(R.layout.rv_item_gallery_detail_image, null)
        adapter?.animationEnable = true
        adapter?.isAnimationFirstOnly = true
        binding?.viewPager?.let {
            it.adapter = adapter
        }

        // The observer is tied to this activity's lifecycle, so position updates reach it only
        // while the activity is active.
        uiEvents.observe(this, GalleryPageIndicatorListener(this))

        // creates the view model before the images are queried
        viewModel

        // All pages up to pageNo are fetched as one first page; for example, page 3 with size 40
        // asks for the first 120 images of the folder.
        val disposable = GalleryLoader.getInstance().queryImages(
            arrayOf(name),
            pageSize = pageNo * pageSize, pageIndex = 0,
            mineType = *GalleryLoader.IMAGE_MIME_TYPES
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rows ->
                // The query's mode-1 rows are GalleryImage.
                val images = rows.filterIsInstance<GalleryImage>()
                // The adapter's list is replaced with the loaded images.
                adapter?.setList(images)
                // open the pager on the image that was passed in
                val index = images.indexOfFirst { image -> image.uri == path }
                if (index >= 0) {
                    binding?.viewPager?.setCurrentItem(index, false)
                }
            }) {
                it.printStackTrace()
            }
        // The subscription is kept in the base class's compositeDisposable rather than being
        // dropped.
        disposable?.let { compositeDisposable.add(it) }

        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                uiEvents.value = position
            }
        })

        // This is the iv_back view, so tapping it closes the preview.
        binding?.imageView?.setOnClickListener {
            finish()
        }

        // Action 0 leads to onCreateAction.
        binding?.button?.setOnClickListener(GalleryDetailClickListener(this, 0))
    }

    /** The edit button's action (through GalleryDetailClickListener, action 0). */
    internal suspend fun onCreateAction(scope: CoroutineScope) {
        // Logs the edit click before any work starts.
        this@GalleryDetailActivity.analysis(
            R.string.anal_gallery, R.string.anal_large_picture,
            R.string.anal_edit,
            R.string.anal_click
        )
        // 消耗一次免费使用次数
        freeViewModel.consumeFreeTimes()

        // Reads the uri of the image currently centred in the pager; if there is no item or no
        // uri, nothing is launched.
        binding?.let { currentBinding ->
            adapter?.let { currentAdapter ->
                val imageUrl = currentAdapter.getItem(currentBinding.viewPager.currentItem)?.uri
                if (imageUrl != null) {
                    // The work runs in the activity's lifecycleScope, not in the scope passed in,
                    // so it is cancelled when the activity is destroyed.
                    lifecycleScope.launch {
                        currentBinding.clProgress.visibility = View.VISIBLE

                        // The workspace is created before the source bitmap is decoded, and the
                        // progress overlay is hidden only after both have finished.
                        ProjectWorkspace.createWorkSpace(App.instance, imageUrl)
                        BitmapUtil.decodeSource(App.instance, imageUrl)

                        currentBinding.clProgress.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The close event is logged before super.onDestroy, and the binding is released after it.
        analysis(R.string.anal_gallery, R.string.anal_large_picture, R.string.anal_page_close)
        super.onDestroy()
        binding = null
    }
}
