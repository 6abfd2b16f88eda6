/*
 * Shows the images of one folder in a three-column grid that loads more pages as the user scrolls.
 * initView reads the folder name and options from arguments, builds the adapter with
 * GalleryImageListener callbacks and loads page 0. Each loadPage queries GalleryLoader off the
 * main thread, then replaces or appends rows on the main thread and advances page. A picker result
 * with pickRequestCode is passed to onImagePicked as a single Uri.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.prirara.retouch.R
import com.prirara.retouch.adapter.gallery.GalleryImageAdapter
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.databinding.FragmentGalleryImageBinding
import com.prirara.retouch.ui.base.BaseFragment
import gallery.query.GalleryLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.prirara.retouch.bean.gallery.GalleryImage
import io.reactivex.schedulers.Schedulers
import viewmodel.EditorViewModel

class GalleryImageFragment : BaseFragment() {

    companion object {
        private const val ARG_PARAM = "folder_name"
        private const val ARG_GALLERY_OPTIONS = "gallery_options"
    }

    /**
     * Set in initView and cleared in onDestroy; every access goes through ?. so it is a no-op once
     * cleared.
     */
    private var binding: FragmentGalleryImageBinding? = null
    /**
     * Invoked only from onActivityResult, with the first picked Uri.
     */
    var onImagePicked: ((Uri) -> Unit)? = null

    lateinit var adapter: GalleryImageAdapter

    /**
     * Index of the next page to request; reset to 0 in initView and set after each successful
     * load.
     */
    var page = 0
    var folderName: String = ""
    /**
     * The only request code onActivityResult acts on.
     */
    val pickRequestCode = 1002
    private val viewModel by viewModels<EditorViewModel>()
    /**
     * Rows requested per query, sent with each page index.
     */
    val pageSize = 40
    private var galleryOptions: GalleryOptions = GalleryOptions()

    @SuppressLint("CheckResult")
    override fun initView(rootView: View) {
        binding = FragmentGalleryImageBinding.bind(rootView)

        page = 0
        arguments?.getString(ARG_PARAM, "")?.let {
            folderName = it
        }

        // Stored options replace the defaults; a value of another type makes the cast throw
        // ClassCastException.
        arguments?.getSerializable(ARG_GALLERY_OPTIONS)?.let {
            galleryOptions = it as GalleryOptions
        }

        // showEnterDetailIcon is passed to the adapter, and iv_zoom is registered so its taps
        // reach the child-click listener.
        adapter = GalleryImageAdapter(galleryOptions.showEnterDetailIcon).apply {
            addChildClickViewIds(R.id.iv_zoom)
            loadMoreModule.loadMoreView = BaseQuickLoadMoreView(0)
            animationEnable = true
            isAnimationFirstOnly = true

            // Three separate GalleryImageListener instances handle load-more, item clicks and
            // child clicks.
            loadMoreModule.setOnLoadMoreListener(GalleryImageListener(this@GalleryImageFragment))
            setOnItemClickListener(GalleryImageListener(this@GalleryImageFragment))
            setOnItemChildClickListener(GalleryImageListener(this@GalleryImageFragment))
        }

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)

        // Page 0 makes the first result replace any existing list.
        loadPage(page)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gallery_image
    }

    @SuppressLint("CheckResult")
    fun loadPage(page: Int) {
        // creates the view model on first use
        viewModel
        // Only IMAGE_MIME_TYPES in folderName are queried; the query runs on the io scheduler and
        // the result is handled on the main thread.
        GalleryLoader.getInstance()
            .queryImages(arrayOf(folderName), pageSize = pageSize, pageIndex = page, mineType = *GalleryLoader.IMAGE_MIME_TYPES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<List<*>> { rows ->
                    // The query's mode-1 rows are GalleryImage.
                    val it = rows.filterIsInstance<GalleryImage>()
                    // Page 0 replaces the list and later pages append. An empty result ends
                    // load-more, and a non-empty result only completes the current load, so
                    // scrolling can request another page.
                    adapter.run {
                        if (page == 0) {
                            setList(it)
                        } else {
                            addData(it)
                        }
                        if (it.isEmpty()) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                    // The page parameter shadows the field, so the field is derived from the
                    // argument: loading page 3 sets page to 4 whatever it held before.
                    this.page = page + 1
                },
                GalleryImageListener(this)
            )?.run {
                // Errors go to a GalleryImageListener, and the subscription is kept in
                // compositeDisposable.
                compositeDisposable.add(this)
            }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match, otherwise nothing happens.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            if (data == null) {
                return
            }

            try {
                var photoUri: Uri? = null
                // With clipData, only its first item is used; otherwise the single data Uri is
                // taken.
                if (data.clipData != null) {
                    val item = data.clipData?.getItemAt(0)
                    if (item != null) {
                        photoUri = item.uri
                    }
                } else {
                    photoUri = data.data
                }
                photoUri?.let {
                    onImagePicked?.invoke(it)
                }
            } catch (e: Throwable) {
                // Any failure is printed and swallowed, so onImagePicked is not called.
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
