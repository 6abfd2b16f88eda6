/*
 * Shows the user's own gallery images as stickers in a four-column grid, loaded page by page
 * through the view model, and lets the user drag an item onto a delete button to remove it. During
 * a drag, deleteState is set to true, and StickerObserver turns that into the delete bar's look.
 * The parent pager and the grid stop scrolling until the drop. Deleting removes the image from
 * storage first and then from the adapter. If the storage delete throws, the pair is kept in
 * pendingDelete and a recoverable-security request is made, and onActivityResult retries it.
 * onActivityResult also chains picking an image into the cutout screen, then reloads page 0 and
 * hands a downscaled bitmap to addStickerListener.
 */
package com.sysalor.editor.fragment.sticker.child

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import com.sysalor.common.extensions.androidQRecoverableSecurity
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.delete
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.adapter.sticker.GalleryAdapter
import com.sysalor.editor.adapter.sticker.StickerGalleryTouchHelper
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EEditorGalleryStickerFragmentBinding
import com.sysalor.editor.fragment.FragmentInitRunnable
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.fragment.sticker.BaseChildStickerFragment
import com.sysalor.editor.fragment.sticker.EditorStickerDialogFragment
import com.sysalor.editor.manager.layoutmanager.ScrollGridLayoutManager
import com.sysalor.editor.viewmodel.sticker.StickerViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.router.service.appimage.AppImageServiceWrap
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import app.debug.RetouchRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GalleryStickerFragment : BaseChildStickerFragment() {
    var binding: EEditorGalleryStickerFragmentBinding? = null

    /**
     * Page index passed to loadGalleryStickers; reset to 0 in initView and after a cutout result.
     */
    var page = 0
    private val viewModel by viewModels<StickerViewModel>()

    var adapter: GalleryAdapter? = null
    /**
     * True only between DRAG_START and DRAG_END; observed by StickerObserver with type 1.
     */
    val deleteState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Position and uri of a delete that threw, kept so onActivityResult can retry it after the
     * user grants access.
     */
    private var pendingDelete: Pair<Int, Uri>? = null
    /**
     * Screen y of the delete button's top, measured after layout; while null, no drop counts as a
     * delete.
     */
    var deleteButtonTop: Int? = null
    /**
     * The three request codes tell apart the results handled in onActivityResult.
     */
    private val deleteRequestCode = 9008
    internal val pickRequestCode = 9007
    private val cutoutRequestCode = 9009
    private val pageSize = 30

    companion object {
        fun newInstance(): GalleryStickerFragment {
            return GalleryStickerFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_editor_gallery_sticker_fragment
    }

    override fun initView(rootView: View) {
        binding = EEditorGalleryStickerFragmentBinding.bind(rootView)

        page = 0
        // Adapter, layout manager and touch helper are built only when no adapter exists yet; one
        // GalleryStickerClickListener type serves both load-more and item clicks.
        if (adapter == null) {
            adapter = GalleryAdapter(null)
            adapter?.loadMoreModule?.setOnLoadMoreListener(GalleryStickerClickListener(this))
            adapter?.loadMoreModule?.loadMoreView = BaseQuickLoadMoreView(0)
            adapter?.setOnItemClickListener(GalleryStickerClickListener(this))

            val scrollGridLayoutManager = ScrollGridLayoutManager(requireContext(), 4)
            binding?.galleryRecyclerView?.layoutManager = scrollGridLayoutManager
            binding?.galleryRecyclerView?.adapter = adapter

            val helper = StickerGalleryTouchHelper()
            // Pager swipes and vertical grid scrolling are turned off on DRAG_START so the drag is
            // not taken as a scroll, and restored on DRAG_END.
            helper.onDragListener = { dragType: Int, position: Int ->
                if (dragType == StickerGalleryTouchHelper.DRAG_START) {
                    RetouchRegistry.log("拖动开始,$position")
                    deleteState.postValue(true)
                    (parentFragment as? EditorStickerDialogFragment)?.setViewPagerUserInputEnabled(
                        false
                    )
                    scrollGridLayoutManager.setCanScrollVertically(false)
                } else if (dragType == StickerGalleryTouchHelper.DRAG_END) {
                    RetouchRegistry.log("拖动结束:$position")
                    (parentFragment as? EditorStickerDialogFragment)?.setViewPagerUserInputEnabled(
                        true
                    )
                    scrollGridLayoutManager.setCanScrollVertically(true)
                    // The drop's y (second) is compared with deleteButtonTop: with a top of 1800,
                    // a drop at y 1850 deletes (1800 <= 1850), and a drop at 1700 does not.
                    val location = helper.location()
                    // the item was released at or below the top of the delete button
                    val isDelete = deleteButtonTop?.let {
                        it <= location.second.toInt()
                    } ?: false
                    // Item 0 is never deleted; the delete button must also be selected and the
                    // drop must be at or below its top.
                    if (binding?.tvDelete?.isSelected == true && position > 0 && isDelete) {
                        val item = adapter?.getItem(position)?.materialLoadSealed
                        (item as MaterialLoadSealed.UriMaterial).uri?.let {
                            deleteImage(position, it)
                        }
                    }
                    // Clearing the stored location keeps the next drag from seeing this drop, and
                    // false hides the delete icon again.
                    helper.resetLocation()
                    deleteState.postValue(false)
                }
            }
            val itemTouchHelper = ItemTouchHelper(helper)
            itemTouchHelper.attachToRecyclerView(binding?.galleryRecyclerView)
        }


        // Registered against viewLifecycleOwner, so each new view gets its own observer that stops
        // with that view.
        deleteState.observe(viewLifecycleOwner, StickerObserver(this, 1))

        // Posting defers the measurement until after layout, when getLocationOnScreen gives real
        // coordinates; index 1 is the y value.
        binding?.tvDelete?.post {
            deleteButtonTop = IntArray(2).let {
                binding?.tvDelete?.getLocationOnScreen(it)
                it[1]
            }
        }
    }

    override fun loadData() {
        loadGalleryStickers(page)
    }

    /**
     * Storage delete runs before the adapter removal, so a throw leaves the grid unchanged.
     * androidQRecoverableSecurity receives the exception with deleteRequestCode.
     */
    fun deleteImage(position: Int, uri: Uri) {
        try {
            val context = requireContext()
            //数据库删除
            delete(context, uri)
            //界面删除
            adapter?.remove(position)
            adapter?.notifyDataSetChanged()
            AppImageServiceWrap.updateFreeMaterialCount()?.apply {
                compositeDisposable.add(subscribe(
                    FragmentInitRunnable(3),
                    DispatchingCallback(12)
                ))
            }
        } catch (e: Exception) {
            pendingDelete = Pair(position, uri)
            androidQRecoverableSecurity(e, deleteRequestCode)
        }
    }

    /**
     * The page is fetched on the io scheduler and delivered on the main thread. The subscription
     * goes into compositeDisposable.
     */
    fun loadGalleryStickers(pageIndex: Int) {
        try {
            compositeDisposable.add(
                viewModel.getGalleryStickers(pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackDispatcher(this, pageIndex, 11),
                        DispatchingCallback(12)
                    )
            )
        } catch (e: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; on any other result pendingDelete stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == deleteRequestCode) {
                pendingDelete?.let {
                    deleteImage(it.first, it.second)
                }
            } else if (requestCode == pickRequestCode) {
                val uri = data?.data
                uri?.let {
                    // The full-size decode is stored in BitmapCache.inputBitmap before the cutout
                    // screen opens on the same uri.
                    BitmapCache.inputBitmap = BitmapUtil.getDecodeBitmap(requireContext(), it)
                    EditorServiceWrap.startCutoutActivityForResult(
                        this,
                        it,
                        enterFrom = "from_com_editor_sticker",
                        cutoutOptions = CutoutOptions(false, false, false, "", "DCIM/ImageX/Materials/"),
                        requestCode = cutoutRequestCode
                    )
                }
            } else if (requestCode == cutoutRequestCode) {
                // Reloading from page 0 puts the freshly cut-out material into the list.
                page = 0
                loadGalleryStickers(0)

                AppImageServiceWrap.updateFreeMaterialCount()?.apply {
                    compositeDisposable.add(subscribe(
                        FragmentInitRunnable(3),
                        DispatchingCallback(12)
                    ))
                }

                val uri = data?.data
                uri?.let {
                    // Decoded with 500, 500 as the size arguments; addStickerListener is called
                    // only when decoding returns a bitmap.
                    val decodeBitmap: Bitmap? =
                        BitmapUtil.getDecodeBitmap(context, it, 500, 500)
                    decodeBitmap?.let(addStickerListener)
                }
            }
        }
    }
}
