/*
 * Routes asynchronous results back into one of many screens: accept pushes a loaded page of items
 * or a changed position into the adapter that kind picks, apply turns material packages into a
 * filter list, and onFailure retries a remote config fetch. The same three fields drive every
 * path: kind chooses the branch and the cast of target, while mode means something different per
 * branch, such as a first-load flag, an item position or a retry count. Most list branches follow
 * one paging pattern. An empty result ends load-more. A non-empty one replaces or appends data,
 * completes load-more and advances the host's page counter, so the next request asks for the
 * following page.
 */
package com.sysalor.editor.activity

import android.os.SystemClock
import android.view.View

import androidx.work.d0_2

import appcontext.AppContextHolder
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.prirara.retouch.bean.gallery.GalleryImage
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import android.net.Uri
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.dialog.replacebg.ReplaceBgSearchDialog
import com.sysalor.editor.fragment.atmosphere.AtmosphereFragment
import com.sysalor.editor.fragment.bg.BaseBgFragment
import com.sysalor.editor.fragment.bg.LocalBgFragment
import com.sysalor.editor.fragment.bg.ScrollToTopRunnable
import com.sysalor.editor.fragment.bg.ServiceBgFragment
import com.sysalor.editor.fragment.clipboard.ClipboardFragment
import com.sysalor.editor.fragment.graffiti.GraffitiFragment
import com.sysalor.editor.fragment.ps.PsFavoritesFragment
import com.sysalor.editor.fragment.sticker.child.GalleryStickerFragment
import com.sysalor.editor.repository.FilterDataRepository
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.getIndex
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.bean.ImportFontItemEntity
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.util.MaterialCategory
import com.google.android.gms.tasks.OnFailureListener
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.prirara.retouch.ui.fragment.gallery.GalleryImageFragment

import app.debug.LoggerHolder

import functional.Callback
import functional.Transform

/**
 * Shared callback that handles paged list results, download progress, filter list building
 * and remote config retries for several screens; [kind] selects the screen.
 */
class CallbackDispatcher : Callback<Any?>, Transform<Any?, Any?>, OnFailureListener {
    // kind indicates the target class:
    // 0 -> QuickArtDoubleExposureActivity
    // 1 -> QuickArtSpiralActivity
    // 2 -> ReplaceBgSearchDialog
    // 3 -> AtmosphereFragment
    // 4 -> BaseBgFragment
    // 5 -> LocalBgFragment
    // 6 -> ServiceBgFragment
    // 7 -> ClipboardFragment
    // 8 -> GraffitiFragment
    // 9 -> ServiceMaterialAdapter
    // 10 -> PsFavoritesFragment
    // 11 -> GalleryStickerFragment
    // 12 -> FilterDataRepository (apply only: the filter list, built-in filters first in mode 1)
    // 13 -> BaseMaterialCenterListFragment
    // 15 -> GalleryFragment
    // any other -> GalleryImageFragment
    val kind: Int
    /**
     * Its meaning depends on kind. List branches compare it with 1 (kinds 0, 2, 3, 4, 5, 8, 13) or
     * with 0 (kinds 1, 10, 11, 15 and the fallback) to choose between two paths. Kinds 7 and 9 use
     * it as the adapter position to refresh, and kind 6 passes it to updateProgress. In apply, 1
     * adds the asset filters, and in onFailure it is a retry count.
     */
    val mode: Int
    /**
     * Each branch casts this to the host type listed for its kind, so a target of another type
     * throws. Only kind 9 casts to a nullable type and so accepts null.
     */
    val target: Any?

    constructor(mode: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.mode = mode
        this.target = target
    }

    // same fields, argument order (target, mode, kind)
    constructor(target: Any?, mode: Int, kind: Int) {
        this.kind = kind
        this.mode = mode
        this.target = target
    }

    /**
     * Applies one result to the screen chosen by kind. t is a page of items for the list branches,
     * an Int for kind 6, and is ignored for kinds 7 and 9. Kinds 0, 1 and 10 cast t to a non-null
     * list, so a null result throws there. Kinds 3, 8, 11, 13, 15 and the fallback test for null
     * and treat it like an empty page.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val items = t as MutableList<*>
                val host = target as QuickArtDoubleExposureActivity
                if (ListUtil.isEmpty(items)) {
                    host.materialAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Mode 1 replaces the list with a copy of the page and shows the first item's
                    // group name; e.g. a page [a, b] from group G shows G. Any other mode appends.
                    if (mode == 1) {
                        host.materialAdapter?.setNewInstance((items as List<IMaterialBean>).toMutableList())
                        host.binding.includeLayoutDoubleExpFunMask.tvGroupName.text = (items[0] as IMaterialBean).groupName()
                    } else {
                        host.materialAdapter?.addData(items as MutableList<IMaterialBean>)
                    }
                    // pageNo counts only pages that delivered items, since an empty page takes the
                    // loadMoreEnd path and leaves it unchanged.
                    host.pageNo += 1
                    host.materialAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }

            1 -> {
                val items = t as MutableList<*>
                val host = target as QuickArtSpiralActivity
                if (!ListUtil.isEmpty(items)) {
                    // Unlike kind 0, here mode 0 is the replacing path and every other mode
                    // appends.
                    if (mode == 0) {
                        host.adapter?.setNewInstance((items as List<IMaterialBean>).toMutableList())
                    } else {
                        host.adapter?.addData(items as MutableList<IMaterialBean>)
                    }
                    // selectedPos is advanced once per non-empty page, the way the other branches
                    // advance their page counters.
                    host.selectedPos += 1
                    host.adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    host.adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            2 -> {
                val items = t as MutableList<*>?
                val host = target as ReplaceBgSearchDialog
                if (ListUtil.isEmpty(items)) {
                    // With mode 1, no results shows the no-result view and hides the image list.
                    // In other modes, no results instead disables load-more and ends it.
                    if (mode == 1) {
                        host.binding!!.clSearchNoResult.clNoResult.visibility = View.VISIBLE
                        host.binding!!.rvSearchImg.visibility = View.GONE
                    } else {
                        host.adapter?.loadMoreModule?.isEnableLoadMore = false
                        host.adapter?.loadMoreModule?.loadMoreEnd()
                    }
                } else {
                    host.binding!!.clSearchNoResult.clNoResult.visibility = View.GONE
                    host.binding!!.rvSearchImg.visibility = View.VISIBLE
                    // The adapter is given a fresh list holding the page's items rather than the
                    // caller's list itself.
                    val tempList = mutableListOf<BgBean>()
                    tempList.addAll(items as MutableList<BgBean>)
                    host.adapter?.addData(tempList)
                    host.adapter?.loadMoreModule?.loadMoreComplete()
                    host.page++
                }
                // The loading view is hidden on every path, empty or not.
                host.binding!!.clSearchLoading.clLoading.visibility = View.GONE
            }

            3 -> {
                val items = t as MutableList<*>?
                val fragment = target as AtmosphereFragment
                if (items == null || items.isEmpty()) {
                    fragment.materialAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.materialAdapter?.addData(items as MutableList<MaterialDataItemBean>)
                    // Mode 1 additionally redraws every row, not only the appended range.
                    if (mode == 1) {
                        fragment.materialAdapter?.notifyDataSetChanged()
                    }
                    fragment.materialAdapter?.loadMoreModule?.loadMoreComplete()
                    // A load that arrives while jumpData is set leaves page unchanged. Because
                    // jumpData is cleared right after, only that one load skips the increment.
                    if (fragment.jumpData == null) {
                        fragment.page += 1
                    }
                    fragment.jumpData = null
                    // Walks every row, not only the new page, and matches each by the id and file
                    // name of its first material against fragment.materialId and fragment.picName.
                    // A match gets isSelect = needSelect. When needSelect is false and needRefresh
                    // is true, the list also scrolls to that row, shows its theme description and
                    // clears needRefresh, so this happens once. Non-matching rows are deselected
                    // only when needSelect is true.
                    fragment.materialAdapter?.data?.forEachIndexed { index, dataItemBean ->
                        val itemBean = dataItemBean as MaterialDataItemBean
                        val materialId = itemBean.materialPackageBean?.materialBeans?.get(0)?.id ?: ""
                        val picName = UrlUtil.getUrlFileName(itemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: "") ?: ""
                        val materialBean = itemBean.materialPackageBean?.materialBeans?.get(0)
                        if (materialBean != null) {
                            if (fragment.materialId == (materialId) && fragment.picName.contains(picName)) {
                                materialBean.isSelect = fragment.needSelect
                                if (!fragment.needSelect && fragment.needRefresh) {
                                    fragment.binding?.recyclerView?.scrollToTopIndex(index)
                                    fragment.binding?.tvMaterialGroupName?.text = itemBean.materialPackageBean?.themePackageDescription
                                    fragment.needRefresh = false
                                }
                            } else {
                                if (fragment.needSelect) {
                                    materialBean.isSelect = false
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                val items = t as MutableList<*>?
                val fragment = target as BaseBgFragment
                // An empty page disables load-more as well as ending it, so this list stops asking
                // for pages.
                if (ListUtil.isEmpty(items)) {
                    fragment.mAdapter?.loadMoreModule?.isEnableLoadMore = false
                    fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Mode 1 replaces the whole list with setList; other modes append.
                    if (mode == 1) {
                        fragment.mAdapter?.setList(items as MutableList<BgBean>)
                    } else {
                        fragment.mAdapter?.addData(items as MutableList<BgBean>)
                    }
                    fragment.mAdapter?.loadMoreModule?.loadMoreComplete()
                    fragment.pageNo += 1
                }
            }

            5 -> {
                val items = t as MutableList<*>?
                val fragment = target as LocalBgFragment
                if (ListUtil.isEmpty(items)) {
                    // While the adapter is still empty, the items from viewModel.getNormalItems()
                    // are added first, so they lead the list even when the server returns nothing.
                    // Later pages find the adapter non-empty and do not add them again.
                    if (fragment.mAdapter?.data.isNullOrEmpty()) {
                        fragment.mAdapter?.addData(fragment.viewModel.getNormalItems().toMutableList())
                    }
                    fragment.mAdapter?.loadMoreModule?.isEnableLoadMore = false
                    fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    if (fragment.mAdapter?.data.isNullOrEmpty()) {
                        fragment.mAdapter?.addData(fragment.viewModel.getNormalItems())
                    }
                    fragment.mAdapter?.addData(items as MutableList<BgBean>)
                    fragment.mAdapter?.loadMoreModule?.loadMoreComplete()

                    // materialRequestData is read before the mode 1 block below clears it, so a
                    // load that arrives with request data set leaves pageNo unchanged.
                    if (fragment.materialRequestData == null) {
                        fragment.pageNo += 1
                    }
                }
                // Mode 1 clears the request data on the fragment and, when the host activity is a
                // ReplaceBgActivity, on that activity too.
                if (mode == 1) {
                    fragment.materialRequestData = null
                    (fragment.activity as? ReplaceBgActivity)?.materialRequestData = null
                }
                fragment.mAdapter?.data?.let { data ->
                    val materialPicName = UrlUtil.getUrlFileName(fragment.picUrl) ?: ""
                    // The lines labelled needSelect and needScroll print the values of needReload
                    // and hasRequestData.
                    val logger = LoggerHolder.logger
                    logger.tag("更新")
                    logger.log("materialPicName:$materialPicName")
                    logger.tag("更新")
                    logger.log("materialId:${fragment.materialId}")
                    logger.tag("更新")
                    logger.log("needSelect:${fragment.needReload}")
                    logger.tag("更新")
                    logger.log("needScroll:${fragment.hasRequestData}")
                    data.forEachIndexed { index, dataItemBean ->
                        val itemBean = dataItemBean as BgBean
                        val materialId = itemBean.materialPackageBean?.materialBeans?.get(0)?.id ?: ""
                        val picName = UrlUtil.getUrlFileName(itemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: "")
                        val itemLogger = LoggerHolder.logger
                        itemLogger.tag("更新")
                        itemLogger.log("itemMaterialId :$materialId, itemPicName:$picName")
                        // A row matches when its first material's id equals fragment.materialId
                        // and its file name is contained in the file name of fragment.picUrl. A
                        // matching row then gets isSelect = needReload.
                        if (fragment.materialId == (materialId) && materialPicName.contains(picName ?: "")) {
                            itemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect = fragment.needReload
                            // With hasRequestData set, a matching row is scrolled to through a
                            // posted ScrollToTopRunnable. It passes 1 when needReload is false, or
                            // calls setBitmap first and passes 2 when it is true. Clearing
                            // hasRequestData means only the first matching row triggers this.
                            if (!fragment.needReload && fragment.hasRequestData) {
                                itemLogger.tag("更新")
                                itemLogger.log("selectPosition 滑动到顶部")
                                // Posting puts the scroll on the view's message queue instead of
                                // scrolling during this loop.
                                fragment.recyclerView?.post(ScrollToTopRunnable(fragment, index, 1))
                                fragment.hasRequestData = false
                            } else if (fragment.needReload && fragment.hasRequestData) {
                                fragment.setBitmap(itemBean)
                                fragment.recyclerView?.post(ScrollToTopRunnable(fragment, index, 2))
                                fragment.hasRequestData = false
                            }
                        }
                    }
                    // One full refresh after the loop redraws every row whose isSelect flag may
                    // have changed.
                    fragment.mAdapter?.notifyDataSetChanged()
                }
            }

            6 -> {
                // Here t is an Int, and both it and mode go to updateProgress together with the
                // recycler view.
                val i = t as Int
                val fragment = target as ServiceBgFragment
                fragment.mAdapter?.updateProgress(i, mode, fragment.binding?.recyclerView)
            }

            7 -> {
                val fragment = target as ClipboardFragment
                // mode is used as the adapter position to refresh; t is ignored.
                fragment.frameAdapter?.notifyItemChanged(mode)
            }

            8 -> {
                val items = t as MutableList<*>?
                val fragment = target as GraffitiFragment
                // Same paging as kind 3 without the selection pass. drawMode is the counter
                // advanced per non-empty page.
                if (!items.isNullOrEmpty()) {
                    fragment.materialAdapter?.addData(items as MutableList<MaterialDataItemBean>)
                    if (mode == 1) {
                        fragment.materialAdapter?.notifyDataSetChanged()
                    }
                    fragment.materialAdapter?.loadMoreModule?.loadMoreComplete()
                    fragment.drawMode++
                    fragment.materialAdapter?.data
                } else {
                    fragment.materialAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            9 -> {
                // If target is null nothing happens; otherwise mode is the position refreshed.
                val adapter = target as ServiceMaterialAdapter?
                adapter?.notifyItemChanged(mode)
            }

            10 -> {
                val items = t as MutableList<*>
                val fragment = target as PsFavoritesFragment
                // Mode 0 marks the first page. An empty first page clears the list before ending
                // load-more, and a non-empty one replaces it.
                if (items.isEmpty()) {
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(null)
                    }
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(items as MutableList<Uri>)
                    } else {
                        fragment.adapter?.addData(items as MutableList<Uri>)
                    }
                    fragment.page += 1
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                }
            }

            11 -> {
                val items = t as MutableList<*>?
                val fragment = target as GalleryStickerFragment
                if (items == null || items.isEmpty()) {
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Mode 0 replaces the list with setList; other modes append.
                    if (mode == 0) {
                        fragment.adapter?.setList(items as MutableList<StickerImageItemBean>)
                    } else {
                        fragment.adapter?.addData(items as MutableList<StickerImageItemBean>)
                    }
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    fragment.page += 1
                }
            }

            13 -> {
                val items = t as MutableList<MaterialCenterMultiple>?
                val fragment = target as BaseMaterialCenterListFragment
                // The refresh spinner and empty view are cleared before anything else, so they go
                // away whatever the result.
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.adapter?.removeEmptyView()
                if (items == null || items.isEmpty()) {
                    if (mode == 1) {
                        fragment.adapter?.setNewInstance(null)
                    }
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    if (mode == 1) {
                        // When a mode 1 page holds exactly one entry and the options ask for it,
                        // that package's detail is opened and the method returns at once. The
                        // list, load-more state and page are then left untouched.
                        if (items.size == 1 && fragment.options?.singleMaterialOpenDetail == true) {
                            items[0].materialPackageBean?.let { fragment.openMaterialDetail(it, false) }
                            return
                        }
                        // A MaterialCenterMultiple(1) entry is put at the front when showVipCard
                        // is true and d0_2.a_3 is false.
                        if (fragment.options?.showVipCard == true && !d0_2.a_3) {
                            val centerViewModel = fragment.materialViewModelProvider
                            items.add(0, MaterialCenterMultiple(1))
                        }
                        // For a font category list the same condition decides where the import
                        // entry goes. With the extra entry the list starts
                        // [MaterialCenterMultiple(1), ImportFontItemEntity, ...]; without it, it
                        // starts [ImportFontItemEntity, ...].
                        if (fragment.options?.categoryIds?.isNotEmpty() == true &&
                            fragment.options?.categoryIds?.get(0) == MaterialCategory.Font.categoryid
                        ) {
                            // The import-font entry goes at index 1 when the VIP card was inserted,
                            // otherwise at index 0.
                            items.add(
                                if (fragment.options?.showVipCard == true && !d0_2.a_3) {
                                    1
                                } else {
                                    0
                                },
                                ImportFontItemEntity
                            )
                        }
                        // items itself, including the inserted entries, becomes the adapter's
                        // list, so the caller's list is changed as well.
                        fragment.adapter?.setNewInstance(items)
                    } else {
                        fragment.adapter?.addData(items)
                    }
                    fragment.adapter?.removeEmptyView()
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    fragment.page += 1
                }
            }

            15 -> {
                val items = t as MutableList<*>?
                val fragment = target as GalleryFragment
                // Mode 0 marks the first page. If that page is empty, the list is cleared after
                // load-more is ended.
                if (items != null && items.isNotEmpty()) {
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(items as MutableList<GalleryImage>)
                    } else {
                        fragment.adapter?.addData(items as MutableList<GalleryImage>)
                    }
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    fragment.page += 1
                } else {
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(null)
                    }
                }
            }

            else -> {
                // Any kind not listed above, including 12 and 14, lands here and needs a
                // GalleryImageFragment target.
                val items = t as MutableList<*>?
                val fragment = target as GalleryImageFragment
                if (items != null && items.isNotEmpty()) {
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(items as MutableList<GalleryImage>)
                    } else {
                        fragment.adapter?.addData(items as MutableList<GalleryImage>)
                    }
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    fragment.page += 1
                } else {
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                    if (mode == 0) {
                        fragment.adapter?.setNewInstance(null)
                    }
                }
            }
        }
    }

    /**
     * Builds the filter list from t, which must be a list of MaterialPackageBean. With mode 1 it
     * first lists every sub-directory of the assets folder filters and turns each file into a
     * filter item, then adds a line item after each directory. The converted packages from
     * FilterDataRepository.toFilterItems are added after that in every mode. E.g. directory A with
     * two files and B with one give A1 (LEFT), A2 (RIGHT), line, B1 (RIGHT), line, then the
     * packages.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        val list = t as List<Any?>
        val filterData = ArrayList<Any>()

        if (mode == 1) {
            val context = BaseContext.context
            // Only a directory named RC gets a title background color; lookups for any other
            // directory give null.
            val map = mutableMapOf<String, String>("RC" to "#f16432")
            val originalList = ArrayList<FilterItemBean>()

            // A null listing is passed over by the safe calls below, leaving only the packages in
            // the result.
            val directories = context.assets.list("filters")

            directories?.forEachIndexed { index1, _ ->
                val files = context.assets.list("filters/" + directories[index1])
                files?.forEachIndexed { index2, s ->
                    // a single item ends up with the right corner
                    var cornerType = CornerType.NONE
                    // With three files the corners come out LEFT, NONE, RIGHT.
                    if (index2 == 0) {
                        cornerType = CornerType.LEFT
                    }
                    if (index2 == files.size - 1) {
                        cornerType = CornerType.RIGHT
                    }
                    // Each asset file becomes a FilterItemBean(4) whose material points at its
                    // asset path, e.g. filters/A/f for file f in directory A, and loads through
                    // MaterialLoadSealed.AssetsMaterial. The theme description repeats the theme
                    // name.
                    val bean = FilterItemBean(4).apply {
                        this.materialDbBean = MaterialDbBean().apply {
                            this.pic = "filters/" + directories[index1] + "/" + s
                            this.themeName = directories[index1] + (index2 + 1).getIndex()
                            this.themeDescription = themeName
                            this.titleBgColor = map[directories[index1]]
                            this.cornerType = cornerType
                            this.id = "20200724filtersES" + index2
                            this.materialLoadSealed = MaterialLoadSealed.AssetsMaterial(pic ?: "")
                        }
                    }
                    originalList.add(bean)
                }
                // A line item closes every directory, including the last one and any directory
                // that lists no files.
                originalList.add(FilterItemBean.lineItem())
            }

            filterData.addAll(originalList)
        }

        filterData.addAll(FilterDataRepository.toFilterItems(list as MutableList<MaterialPackageBean>))

        return filterData
    }

    /**
     * Retries the remote config fetch after a failure. mode holds the count for this attempt, and
     * fetchConfig is called with one less, so mode 3 calls fetchConfig(2). Only an attempt whose
     * count is 3 logs the analytics event.
     */
    override fun onFailure(exception: Exception) {
        val rc = target as RemoteConfig
        if (mode == 3) {
            AppContextHolder.appContext.analysis("Firebase_策略请求")
        }

        // Blocks the thread that delivers the failure for 300 ms before the retry starts.
        SystemClock.sleep(300)

        val nextCount = mode - 1
        rc.fetchConfig(nextCount)
    }
}
