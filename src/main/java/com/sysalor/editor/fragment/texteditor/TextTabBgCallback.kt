/*
 * Drives the text editor's background panel, where one class acts as Rx consumer, item-click
 * listener and load-more listener, and the constructor mode picks the role. Load-more fetches the
 * next sticker or seamless page and subscribes new instances in modes 0/4 or 1/5, which import the
 * page on IO or end or fail paging. Click mode 2 applies a sticker image, 7 a seamless shader and
 * any other mode a solid colour, each clearing the other kinds on the text proxy. Materials not
 * yet present are downloaded first, with callbacks updating the row's state.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.editor.adapter.textcolor.TextSeamlessBgAdapter
import com.sysalor.editor.adapter.textcolor.TextStickerBgAdapter
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.dialog.MusicDownloadCompleteAction
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.util.download.MaterialDownloadManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A single mode value drives all three interfaces, so an instance only behaves sensibly through
 * the interface its mode was created for: 0, 1, 4 and 5 as consumers, 2, 7 and others as click
 * listeners, and 3 or others for load-more.
 */
class TextTabBgCallback(
    private val fragment: TextTabBgFragment,
    private val mode: Int
) : Consumer<Any>, OnItemClickListener, OnLoadMoreListener {
    /**
     * Success modes cast the emission to a nullable list; null or empty means there are no more
     * pages, so paging is ended rather than failed.
     */
    override fun accept(t: Any?) {
        when (mode) {
            // sticker background page loaded
            0 -> {
                val list = t as List<*>?
                if (list.isNullOrEmpty()) {
                    fragment.stickerBgAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Importing runs on the IO dispatcher in the fragment's lifecycle scope, off
                    // the main thread.
                    fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.importBgStickers(list) }
                }
            }
            // seamless background page loaded
            1 -> {
                val list = t as List<*>?
                if (list.isNullOrEmpty()) fragment.seamlessBgAdapter?.loadMoreModule?.loadMoreEnd()
                else fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.importBgShaders(list) }
            }
            // Mode 4 fails sticker paging; every other unmatched mode, including 5, fails seamless
            // paging.
            4 -> fragment.stickerBgAdapter?.loadMoreModule?.loadMoreFail()
            else -> fragment.seamlessBgAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    /**
     * Mode 3 requests the sticker page at imagePage and any other mode the seamless page at
     * shaderPage. Results are observed on the main thread, and the disposable goes into
     * compositeDisposable.
     */
    override fun onLoadMore() {
        when (mode) {
            3 -> with(fragment) {
                compositeDisposable.add(
                    bgViewModel
                        .getStickerBgMaterialList(imagePage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            TextTabBgCallback(this, 0),
                            TextTabBgCallback(this, 4)
                        )
                )
            }
            else -> with(fragment) {
                compositeDisposable.add(
                    bgViewModel
                        .getBgMaterialList(shaderPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            TextTabBgCallback(this, 1),
                            TextTabBgCallback(this, 5)
                        )
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            2 -> with(fragment) {
                val sticker = (adapter as TextStickerBgAdapter)
                // Tapping an already selected sticker takes the else branch and deselects it.
                if (!sticker.data[position].isSelected) {
                    val item = sticker.getItem(position)
                    // This is captured before the background changes so the scroll position can be
                    // restored after relayout; it is also handed to the download callbacks. It is
                    // 0 when there is no scroll view.
                    val scrollY = scrollView?.scrollY ?: 0
                    if (item.exist) {
                        colorRecycler?.let { colorAdapter?.unSelectAll(it) }
                        getTextProxy()?.setBackgroundColor(Color.TRANSPARENT)

                        seamlessRecycler?.let { seamlessBgAdapter?.unSelectAll(it) }
                        getTextProxy()?.setBackgroundShader(null)
                        getTextProxy()?.setBackgroundType(4)

                        getTextProxy()?.setShaderBgIndex(-1)

                        textEditViewModel.selectStyleLiveData.value = false

                        // The listener removes itself on its first call, so the scroll position is
                        // restored once and not on every later layout pass.
                        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // restore the scroll position once the layout has settled
                                scrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                scrollView?.scrollTo(0, scrollY)
                            }
                        })

                        // The image is applied only when selectItem reports success. Any source
                        // that is not an asset is cast to FileMaterial, so the item must hold one
                        // of those two kinds.
                        if (sticker.selectItem(position, stickerRecycler)) {
                            getTextProxy()?.setImageBgIndex(position)
                            val materialLoadSealed = sticker.getItem(position).materialLoadSealed
                            if (materialLoadSealed is MaterialLoadSealed.AssetsMaterial) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    setBackgroundImage(materialLoadSealed)
                                }
                            } else {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    setBackgroundImage(
                                        sticker.getItem(position).materialLoadSealed as MaterialLoadSealed.FileMaterial
                                    )
                                }
                            }
                        }
                    } else {
                        // Nothing happens without a package bean, and an item already downloading
                        // is skipped, so repeated taps do not start duplicate downloads.
                        item.materialPackageBean?.let { materialPackageBean ->
                            if (!item.isDownloading) {
                                compositeDisposable.add(
                                    MaterialDownloadManager
                                        .newBuilder()
                                        .setMaterialPackageBean(materialPackageBean)
                                        .startDownload()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(TextBgDownloadCallback(position, item, this, scrollY, 0))
                                        .subscribe(
                                            DispatchingCallback(16),
                                            TextBgDownloadCallback(position, item, this, scrollY, 1),
                                            DownloadCompleteRunnable(item, materialPackageBean, this, position, scrollY)
                                        )
                                )
                            }
                        }
                    }
                } else {
                    // Deselecting resets the image, sets index -1 and type 0, and redraws only
                    // this row.
                    getTextProxy()?.setBackgroundImage(null, RectF())
                    getTextProxy()?.setImageBgIndex(-1)
                    getTextProxy()?.setBackgroundType(0)
                    sticker.data[position].isSelected = false
                    adapter.notifyItemChanged(position)
                }
            }
            7 -> with(fragment) {
                val shader = (adapter as TextSeamlessBgAdapter)
                if (!shader.data[position].isSelected) {
                    colorRecycler?.let { colorAdapter?.unSelectAll(it) }
                    getTextProxy()?.setBackgroundColor(Color.TRANSPARENT)

                    // The colour and sticker backgrounds are cleared, and type 5 is set, before
                    // the exist check, so this happens even when the shader still has to download.
                    stickerRecycler?.let { stickerBgAdapter?.unSelectAll(it) }
                    getTextProxy()?.setBackgroundImage(null, RectF())
                    getTextProxy()?.setBackgroundType(5)

                    getTextProxy()?.setImageBgIndex(-1)

                    textEditViewModel.selectStyleLiveData.value = false

                    val item = shader.getItem(position)

                    if (item.exist) {
                        if (shader.selectItem(position, seamlessRecycler)) {
                            getTextProxy()?.setShaderBgIndex(position)

                            // The shader bitmap is built at 100 by 100 from the material. A null
                            // materialLoadSealed gives a null shader, which clears it.
                            val bgShader = item.materialLoadSealed?.let {
                                it.getBitmap(requireContext(), 100, 100)
                            }

                            getTextProxy()?.setBackgroundShader(bgShader)
                        }
                    } else {
                        item.materialPackageBean?.let { materialPackageBean ->
                            if (!item.isDownloading) {
                                compositeDisposable.add(
                                    MaterialDownloadManager
                                        .newBuilder()
                                        .setMaterialPackageBean(materialPackageBean)
                                        .startDownload()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(DownloadStateConsumer(item, fragment, position, 0))
                                        .subscribe(
                                            DispatchingCallback(16),
                                            DownloadStateConsumer(item, fragment, position, 1),
                                            MusicDownloadCompleteAction(item, materialPackageBean, fragment, position, 1)
                                        )
                                )
                            }
                        }
                    }
                } else {
                    getTextProxy()?.setBackgroundShader(null)
                    getTextProxy()?.setShaderBgIndex(-1)
                    shader.data[position].isSelected = false
                    adapter.notifyItemChanged(position)
                }
            }
            else -> with(fragment) {
                // Tapping the selected colour toggles it off with a transparent background and
                // type 0, then returns before anything else changes.
                if (colorAdapter?.data?.get(position)?.isSelected == true) {
                    colorAdapter?.data?.get(position)?.isSelected = false
                    getTextProxy()?.setBackgroundColor(Color.TRANSPARENT)
                    getTextProxy()?.setBackgroundType(0)
                    colorAdapter?.notifyItemChanged(position)
                    return
                }
                // Otherwise clearBackground runs first, then the shader and sticker selections and
                // their proxy backgrounds are cleared before the new colour is applied.
                clearBackground()

                seamlessRecycler?.let { seamlessBgAdapter?.unSelectAll(it) }
                getTextProxy()?.setBackgroundShader(null)
                stickerRecycler?.let { stickerBgAdapter?.unSelectAll(it) }
                getTextProxy()?.setBackgroundImage(null, RectF())

                // The item's colour is applied and marked selected in colorRecycler. Unlike the
                // other paths, no background type is set here.
                colorAdapter?.getItem(position)?.let {
                    getTextProxy()?.setBackgroundColor(it.color)
                    colorAdapter?.select(colorRecycler, position)
                }
            }
        }
    }

}
