/*
 * Routes taps, paging and grid sizing for the emoji sticker lists, with one class whose `kind`
 * picks the role each instance plays. A tap on a type 1 item decodes its material and hands the
 * bitmap to the fragment, while a type 3 item is handed to a coroutine. A load-more request
 * fetches the next page on the io scheduler and delivers it on the main thread to two new
 * instances, kind 4 for a page and kind 5 for an error. `fragment.spanCount` is shared state: it
 * is sent with every page request and grows by one after each non-empty page.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * onItemClick reads kind 0 as the all-emoji list and any other kind as the recent list;
 * getSpanSize reads kind 3 as all-emoji; accept reads kind 4 as a loaded page and any other kind
 * as a failure.
 */
internal class EmojiStickerListener(
    private val fragment: EmojiStickerFragment,
    private val kind: Int,
) : OnItemClickListener,
    OnLoadMoreListener,
    GridSpanSizeLookup,
    io.reactivex.functions.Consumer<Any> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                // 检查是否多次点击
                if (ClickUtil.isFastDoubleClick(fragment.STICKER_CLICK_ID, 400)) {
                    return
                }
                // A null adapter or item gives a null itemType, which matches no branch, so the
                // tap does nothing.
                val item = fragment.allEmojiAdapter?.getItem(position) as StickerImageItemBean?
                when (item?.itemType) {
                    // 普通item
                    1 -> {
                        // The material is decoded at 150 by 150 and passed on only when
                        // BitmapUtil.isUseful accepts it.
                        val bitmap = item!!.materialLoadSealed
                            ?.getBitmap(fragment.requireContext(), 150, 150)
                        if (BitmapUtil.isUseful(bitmap)) {
                            fragment.addStickerListener?.invoke(bitmap!!)
                        }
                        // The material is added to recent even when its bitmap was rejected above.
                        item?.materialLoadSealed?.let { fragment.addToRecent(it) }
                    }
                    3 -> {
                        // The item is boxed in a Ref.ObjectRef so the suspend block built by
                        // initAllEmojiAdapterClick can read it once the coroutine runs.
                        fragment.launch(block = initAllEmojiAdapterClick(Ref.ObjectRef<StickerImageItemBean?>().apply {
                            element = item
                        }, fragment))
                    }
                }
            }
            else -> {
                // 检查是否多次点击
                if (ClickUtil.isFastDoubleClick(fragment.STICKER_CLICK_ID, 400)) {
                    return
                }
                // Mirrors the all-emoji branch, but reads from recentAdapter and ends in
                // initRecentAdapterClick.
                val item = fragment.recentAdapter?.getItem(position) as StickerImageItemBean?
                when (item?.itemType) {
                    // 普通item
                    1 -> {
                        val bitmap = item!!.materialLoadSealed
                            ?.getBitmap(fragment.requireContext(), 150, 150)
                        if (BitmapUtil.isUseful(bitmap)) {
                            fragment.addStickerListener?.invoke(bitmap!!)
                        }
                        item?.materialLoadSealed?.let { fragment.addToRecent(it) }
                    }
                    3 -> {
                        fragment.launch(block = initRecentAdapterClick(Ref.ObjectRef<StickerImageItemBean?>().apply {
                            element = item
                        }, fragment))
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        val spanCount = fragment.spanCount
        // The subscription is kept in compositeDisposable, so it can be disposed together with the
        // fragment's other work.
        fragment.compositeDisposable.add(
            fragment.viewModelDelegate.value.getServiceEmojiStickers(spanCount, fragment.columnCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    EmojiStickerListener(fragment, 4),
                    EmojiStickerListener(fragment, 5),
                )
        )
    }

    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        val item = when (kind) {
            // A null adapter or item gives a span of 1, because only itemType 2 takes the wide
            // span.
            3 -> fragment.allEmojiAdapter?.getItem(position)
            else -> fragment.recentAdapter?.getItem(position)
        } as StickerImageItemBean?
        // item type 2 spans 7 columns, all others a single one
        return if (item?.itemType == 2) {
            7
        } else {
            1
        }
    }

    override fun accept(item: Any?) {
        when (kind) {
            4 -> {
                // The unchecked cast relies on getServiceEmojiStickers emitting a list of
                // StickerImageItemBean.
                val data = item as List<StickerImageItemBean>?
                if (ListUtil.isEmpty(data)) {
                    // A null or empty page ends load-more and does not append anything.
                    fragment.allEmojiAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.allEmojiAdapter?.addData(data!!)
                    fragment.allEmojiAdapter?.loadMoreModule?.loadMoreComplete()
                    // The counter moves only after a non-empty page, so a page of 3 items raises
                    // it from 1 to 2 and the next onLoadMore asks with 2.
                    fragment.spanCount = fragment.spanCount.inc()
                }
            }
            else -> {
                // An error ends load-more, so the list stops asking for pages until the adapter's
                // load-more state is reset.
                fragment.allEmojiAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
    }
}

/** Adds the tapped all-emoji item as a sticker (file-backed items are resolved first). */
internal fun initAllEmojiAdapterClick(
    item: Ref.ObjectRef<StickerImageItemBean?>,
    fragment: EmojiStickerFragment,
): suspend CoroutineScope.() -> Unit = {
    item.element?.let { fragment.addAllEmojiSticker(it) }
}

/** Adds the tapped recent item as a sticker. */
internal fun initRecentAdapterClick(
    item: Ref.ObjectRef<StickerImageItemBean?>,
    fragment: EmojiStickerFragment,
): suspend CoroutineScope.() -> Unit = {
    item.element?.let { fragment.addRecentEmojiSticker(it) }
}
