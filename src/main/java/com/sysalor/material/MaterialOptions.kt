/*
 * Holds the serializable settings for material screens. Because the constructor is private,
 * instances come only from the nested Builder. Its nullable fields mean "not set". buildOptions
 * starts from a fresh instance, whose defaults come from the initializers and from AppConfig in
 * init, and overwrites only the fields the builder set.
 */
package com.sysalor.material

import app.config.AppConfig
import java.io.Serializable

class MaterialOptions private constructor() : Serializable {

    companion object {
        fun create(): Builder = Builder()

        /**
         * Applies the block to a new builder and builds in one call.
         */
        fun create(block: Builder.() -> Unit): MaterialOptions = Builder().apply(block).buildOptions()

        fun newBuilder(): Builder = Builder()

        fun createMaterialOptionsBuilder(): Builder = Builder()
    }

    /**
     * Collects the settings; a setting left unset keeps MaterialOptions' own default.
     */
    class Builder {
        var categoryIds: List<Int> = ArrayList()
        var materialTypeApi: String? = null
        var toolBarTitle: String? = null
        var singleMaterialOpenDetail: Boolean? = null
        var clickItemDownload: Boolean? = null
        var analPrefix: String? = null
        var showVipCard: Boolean? = null
        var showAd: Boolean? = null

        /**
         * The plus creates a new list rather than adding to the current one, so a list handed to
         * setCategoryIds is never changed.
         */
        fun addCategoryId(categoryId: Int) = apply { categoryIds = categoryIds + categoryId }

        /**
         * Set when the caller takes back one chosen item; carried in [MaterialOptions.singleChoice].
         */
        var singleChoice: Boolean? = null

        fun setCategoryIds(ids: List<Int>) = apply { categoryIds = ids }
        fun setToolBarTitle(title: String) = apply { toolBarTitle = title }
        fun toolBarTitle(title: String) = apply { toolBarTitle = title }
        fun clickItemDownload(download: Boolean) = apply { clickItemDownload = download }
        fun materialTypeApi(api: String) = apply { materialTypeApi = api }
        fun analPrefix(prefix: String) = apply { analPrefix = prefix }

        /**
         * A pro (VIP) user is not shown the VIP card.
         */
        fun isPro(pro: Boolean) = apply { showVipCard = !pro }

        fun build(): MaterialOptions = buildOptions()

        fun buildOptions(): MaterialOptions {
            val options = MaterialOptions()
            // The ids are copied, so later builder changes don't reach options already built.
            options.categoryIds = ArrayList(categoryIds)
            materialTypeApi?.let { options.materialTypeApi = it }
            toolBarTitle?.let { options.toolBarTitle = it }
            singleMaterialOpenDetail?.let { options.singleMaterialOpenDetail = it }
            // The builder's clickItemDownload ends up in the field named clickListItemDownload.
            clickItemDownload?.let { options.clickListItemDownload = it }
            analPrefix?.let { options.analPrefix = it }
            showVipCard?.let { options.showVipCard = it }
            showAd?.let { options.showAd = it }
            singleChoice?.let { options.singleChoice = it }
            return options
        }
    }

    /**
     * This field has no initializer; init gives it its value.
     */
    var showVipCard: Boolean
    //存放类别数据IDs
    var categoryIds = ArrayList<Int>()

    var materialTypeApi: String = ""

    //页面标题
    var toolBarTitle: String = ""

    //是否直接打开素材包
    var singleMaterialOpenDetail = false

    var clickListItemDownload = false

    // 打印自定义的log前缀
    var analPrefix: String = ""

    /**
     * init runs inside buildOptions before the builder's values are applied. So these AppConfig
     * results are only defaults: a materialTypeApi set on the builder still wins even when
     * customUrlEnabled clears it here.
     */
    init {
        if (AppConfig.customUrlEnabled) {
            materialTypeApi = ""
        }
        // The result simply equals AppConfig.trialEnabled.
        showVipCard = if (AppConfig.trialEnabled) true else false
    }

    /**
     * Returns true as soon as any given id is in categoryIds; called with no ids, it returns
     * false.
     */
    fun containsMaterial(vararg categoryId: Int): Boolean {
        categoryId.forEach {
            if (categoryIds.contains(it)) return true
        }
        return false
    }

    var showAd: Boolean = true

    /**
     * The caller wants one chosen item back rather than a selection.
     */
    var singleChoice: Boolean = false
}
