/*
 * Builds and persists the editor's main tool list, its user-chosen order, and the recommendation
 * entries shown alongside the tools. A stored comma-separated string of tool item types is the
 * shared state: saveOrderIds writes it and getOrderIds parses it back. mainFunLists then uses
 * getToolsPosition to give each tool a position from that order. Recommendation data comes either
 * from getRecommendGroups, which maps remote groups into RecommendAppBean on the IO scheduler, or
 * from getTemporaryRecommend's built-in entry, and is passed into mainFunLists.
 */
package com.sysalor.editor.repository

import io.reactivex.Observable
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.ump.wrap.UMPServiceWrap
import io.reactivex.schedulers.Schedulers

class MainEditorRepository {

    fun getOrderIds(): List<Int> {
        val orderList = arrayListOf<Int>()
        // Tokens that are not integers are skipped, so "13,6,x,2" yields [13, 6, 2]; a missing or
        // empty value yields an empty list.
        val orderString = SPUtil.getSP(KEY_EDITOR_MORE_TOOLS, "")
        if (!orderString.isNullOrEmpty()) {
            val itemIds = orderString.split(",")
            itemIds.forEach {
                try {
                    orderList.add(it.toInt())
                } catch (e: Exception) {
                }
            }
        }
        return orderList
    }

    /**
     * Requests page 1 with up to 10 groups of the product-recommendation-edit type. Groups are
     * converted in server order, and a null data list gives an empty result.
     */
    fun getRecommendGroups(): Observable<List<RecommendAppBean>> =
        MaterialServiceData.instance.getRecommendGroups(TYPE_PRODUCT_RECOMMENDATION_EDIT, 1, 10)
            .map {
                val data = arrayListOf<RecommendAppBean>()
                it.data?.forEach { group ->
                    val iconUrl = group.themeThumbnail
                    // filePath is the local download destination for the thumbnail, or "" when the
                    // group has no thumbnail URL or no destination file can be resolved.
                    val downloadPath = if (iconUrl != null) MaterialDownloadManager.getDestFile(iconUrl)?.path
                        ?: "" else ""
                    data.add(RecommendAppBean().apply {
                        this.materialBeans = group.subjectList
                        this.iconUrl = iconUrl
                        this.filePath = downloadPath
                        this.iconRes = group.themeIcon
                        this.themePackageDescription = group.themeDescription
                        this.subjectId = group.subjectId
                        this.pageType = group.pageType
                        this.pageId = group.pageId
                    })
                }
                data
            }
            .flatMap { Observable.just<List<RecommendAppBean>>(it) }
            .subscribeOn(Schedulers.io())


    /**
     * Returns null until UMP consent is given. Otherwise it returns a local entry whose single
     * MaterialBean carries only the web link, so its materialBeans is non-null and mainFunLists
     * will add it.
     */
    fun getTemporaryRecommend() = if (!UMPServiceWrap.isAgree()) {
        null
    } else {
        RecommendAppBean()
            .apply {
                iconRes = R.drawable.common_recommend_app
                themePackageDescription = R.string.recommend_app_name.resToString()
                materialBeans = listOf(RecommendAppBean.MaterialBean()
                    .apply {
                        themeWebLink = R.string.recommend_app_weblink.resToString()
                    })
            }
    }

    /**
     * Positions are 1-based from the saved order: with orderIds [13, 6, 2], the tool with itemType
     * 6 gets 2. A tool absent from the saved order keeps its own default position.
     */
    fun getToolsPosition(tool: FunItemBean, orderIds: List<Int>): Int {
        val defaultPosition = tool.position
        val itemId = tool.itemType
        val index = orderIds.indexOf(itemId)
        return if (index >= 0) {
            index + 1
        } else defaultPosition
    }

    fun mainFunLists(recommendBean: RecommendAppBean?): MutableList<FunItemBean> {
        // The return value of this call is not used here.
        AdServiceWrap.getFunVipConfig()
        val funs = mutableListOf(
            FunItemBean(
                itemType = 1,
                iconRes = R.drawable.e_ic_gray_crop,
                title = R.string.e_image_crop
            ),
            FunItemBean(
                itemType = 13,
                iconRes = R.drawable.e_ic_gray_frame,
                title = R.string.frame
            ),
            FunItemBean(
                itemType = 6,
                iconRes = R.drawable.e_ic_gray_filter,
                title = R.string.e_image_filter
            ),
            FunItemBean(
                itemType = 2,
                iconRes = R.drawable.e_ic_gray_text,
                title = R.string.e_text
            ),
            FunItemBean(
                itemType = 4,
                iconRes = R.drawable.e_ic_gray_sticker,
                title = R.string.e_sticker
            ),
            FunItemBean(
                itemType = 17,
                iconRes = R.drawable.e_ic_gray_replace_sky,
                title = R.string.a316
            ),
            FunItemBean(
                itemType = 7,
                iconRes = R.drawable.e_ic_gray_adjust,
                title = R.string.edit_tool_adjust
            ),
            FunItemBean(
                itemType = 12,
                iconRes = R.drawable.e_ic_gray_atmosphers,
                title = R.string.a005
            ),
            FunItemBean(
                itemType = 11,
                iconRes = R.drawable.e_ic_gray_mask,
                title = R.string.a017
            ),
            FunItemBean(
                itemType = 18,
                iconRes = R.drawable.e_ic_gray_graffiti,
                title = R.string.edit_tool_graffiti
            ),
            FunItemBean(
                itemType = 19,
                iconRes = R.drawable.e_ic_gray_mosaic,
                title = R.string.mosaic
            ),
            FunItemBean(
                itemType = FunItemBean.MAIN_ITEM_ADD,
                iconRes = R.drawable.e_ic_cb_add,
                title = R.string.e_image
            ),
            FunItemBean(
                itemType = FunItemBean.MAIN_ITEM_CLIPBOARD,
                iconRes = R.drawable.e_ic_cb_bg,
                title = R.string.clipboard
            ),
            FunItemBean(
                itemType = FunItemBean.MAIN_ITEM_TEXT_TEMPLATE,
                iconRes = R.drawable.e_ic_gray_text,
                title = R.string.e_text_template
            ),
        )

        // The recommendation tile, item type 21, is appended last, with -1 as its icon and title,
        // and only when a bean with non-null materialBeans is given.
        if (recommendBean?.materialBeans != null) {
            funs.add(
                FunItemBean(
                    itemType = 21,
                    iconRes = -1,
                    title = -1,
                    recommendAppBean = recommendBean
                )
            )
        }

        // The list itself stays in declaration order; only each item's position field reflects the
        // saved order.
        val orderIds = getOrderIds()
        funs.forEach {
            it.position = getToolsPosition(it, orderIds)
        }
        return funs
    }

    /**
     * Writes the inverse of getOrderIds: [13, 6, 2] becomes "13,6,2", and an empty list stores "",
     * which reads back as an empty order.
     */
    fun saveOrderIds(list: List<Int>) {
        val stringBuilder = StringBuilder()
        list.forEachIndexed { index, int ->
            if (index == 0) {
                stringBuilder.append(int)
            } else {
                stringBuilder.append(",")
                stringBuilder.append(int)
            }
        }
        SPUtil.setSP(KEY_EDITOR_MORE_TOOLS, stringBuilder.toString())
    }

    companion object {

        const val TYPE_PRODUCT_RECOMMENDATION_EDIT = "ProductRecommendationEdit"
        const val KEY_EDITOR_MORE_TOOLS = "key_editor_more_tools"

        @JvmStatic fun getInstance() = instance
        /**
         * The singleton is created once on first access under synchronization. getInstance and the
         * JvmName-renamed getter give Java callers the same object.
         */
        @get:JvmName("instance") val instance: MainEditorRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainEditorRepository()
        }
    }
}
