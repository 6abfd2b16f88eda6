/*
 * Turns material packages from a remote service or the local store into flat list items for the
 * UI, and downloads packages and refreshes their free-use dates. Both list queries and the theme
 * lookups feed package lists into toMaterialDataItemBeanList, which makes one item per material,
 * swaps in the stored local copy when one matches and closes each package with a separator item.
 * The Observable methods subscribe on the io scheduler and are wrapped by
 * WindowHelper.observeOnMainThread, while the suspend methods run their work on Dispatchers.IO. A
 * single lazily created instance is shared through the companion.
 */
package com.sysalor.editor.repository.material

import io.reactivex.Observable
import helper.WindowHelper
import com.sysalor.common.BaseContext
import com.sysalor.common.util.DateUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.getPicName
import com.sysalor.editor.repository.DownloadCompleteRunnable
import com.sysalor.editor.repository.MaterialTaskHandler
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.MaterialDownloadManager
import app.debug.RetouchRegistry
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述：来自接口的素材仓库
 */
class ServiceMaterialRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Created on first access; getInstance and instance both return this same object.
         */
        @get:JvmName("instance") val instance: ServiceMaterialRepository by lazy { ServiceMaterialRepository() }
    }

    /**
     * 获取服务器端的素材
     *
     * @param page 页数
     */
    fun getServiceMaterialDatas(
        page: Int, api: String
    ): Observable<MutableList<MaterialDataItemBean>> {
        // Because subscribeOn(Schedulers.io()) sits below both maps, the BgPipelineStep mapping
        // and the local-store lookups inside toMaterialDataItemBeanList run off the main thread
        // too.
        return WindowHelper.observeOnMainThread(
            MaterialServiceData.getInstance()
                .getMaterialPackageBeanList(api, page, 2)
                .map(BgPipelineStep<String, List<MaterialPackageBean>>(11))
                .map { dataList ->
                    toMaterialDataItemBeanList(dataList)
                }
                .subscribeOn(Schedulers.io()),
            "MaterialServiceData.inst\u2026dSchedulers.mainThread())"
        )
    }

    /**
     * 获取本地数据
     *
     * @param page 页数
     * @param categorys 分类
     */
    fun getLocalMaterialDatas(
        page: Int, categorys: Array<out MaterialCategory>
    ): Observable<MutableList<MaterialDataItemBean>> {
        // Ids keep the order of categorys; an empty array gives an empty id list, which is passed
        // on unchanged.
        val categoryIds = categorys.map { it.categoryid }.toMutableList()
        return WindowHelper.observeOnMainThread(
            MaterialLocalData
                .getInstance()
                .byObservable()
                .getMaterialPackageBeans(
                    categoryIds, listOf(0, 1, 2), page, 10
                )
                .map {
                    // Stored rows are converted with toBeanList first, so local results go through
                    // the same per-material splitting as service results.
                    toMaterialDataItemBeanList(it.toBeanList(MaterialPackageBean::class.java))
                }
                .subscribeOn(Schedulers.io()),
            "MaterialLocalData.instan\u2026dSchedulers.mainThread())"
        )
    }

    /**
     * 更新ServiceMaterial的免费数据
     */
    suspend fun updateMaterialDataItemFreeDate(materialDataItemBean: MaterialDataItemBean) {
        // Reads the stored package for the item's theme and first material's pic, then copies the
        // stored first material's freePeriodDate onto the item's first material, changing the item
        // in place.
        withContext(Dispatchers.IO) {
            val pic = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
            val data = MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(
                materialDataItemBean.materialPackageBean?.themeId ?: "",
                pic = pic,
            )
            val localMaterialPackageBean = GsonUtil.fromJson(
                data, MaterialPackageBean::class.java
            )
            // If nothing stored parses, or the stored date is null, the item keeps its current
            // date.
            localMaterialPackageBean?.apply {
                val materialBean = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)
                materialBean?.apply {
                    val localMaterialBean = materialBeans?.get(0)
                    localMaterialBean?.freePeriodDate?.let {
                        RetouchRegistry.logger.log(
                            "更新列表素材时间: pic:%s, 时间:%s", materialBean.pic, DateUtil.formatDate(
                                it.toLong(), "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                        materialBean.freePeriodDate = it
                    }
                }
            }
        }
    }

    /**
     * 更新服务器数据的免费日期
     */
    suspend fun updateMaterialFreeDate(materialDataItemBean: MaterialDataItemBean, updateGroup: Boolean = false) {
        // The stored date is updated first and then read back into the item, so the item reflects
        // the new value; swapping the two calls would copy the old date.
        withContext(Dispatchers.IO) {
            val pic = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
            MaterialLocalData
                .getInstance()
                .updateMaterialFreeDate(
                    materialDataItemBean.materialPackageBean?.themeId ?: "",
                    pic = if (updateGroup) "" else pic
                )
            updateMaterialDataItemFreeDate(materialDataItemBean)
        }
    }

    /**
     * 下载素材
     *
     * @param analPrefix 统计前缀
     */
    fun downloadMaterials(
        materialDataItemBean: MaterialDataItemBean,
        analPrefix: String
    ): Observable<Int> {
        // An item without a package yields an empty Observable that completes without emitting any
        // progress.
        return if (materialDataItemBean.materialPackageBean != null) {
            // 为需要解锁的素材赠送
            val config = Config().apply {
                this.analPrefix = analPrefix
                // Asks the download to grant a free-use date to the material.
                isGiveFreeUseDate = true
            }
            // The property is read again here; if it is null by now, the result is also empty.
            val materialPackageBean = materialDataItemBean.materialPackageBean ?: return Observable.empty()
            MaterialDownloadManager
                .Builder()
                .setConfig(config)
                .setMaterialPackageBean(materialPackageBean)
                .startDownload()
                .doOnSubscribe(MaterialTaskHandler(
                    materialDataItemBean, 2
                ))
                .doOnComplete(DownloadCompleteRunnable(
                    materialDataItemBean, 1
                ))
                .doOnError { materialDataItemBean.isDownloading = false }
        } else {
            Observable.empty()
        } ?: Observable.empty()
    }

    fun getMaterialItemByThemeIdObservable(themeId: String): Observable<MutableList<MaterialDataItemBean>> {
        // Without subscribeOn the store read and conversion run on the subscriber's thread; if
        // nothing stored parses, an empty list is emitted.
        return Observable.create { emitter ->
            val data = MaterialLocalData.getInstance().byNormal()
                .getMaterialPackageBeanByThemeId(themeId)
            val materialPackageBean = GsonUtil.fromJson(data, MaterialPackageBean::class.java)
            val list = ArrayList<MaterialPackageBean>()
            if (materialPackageBean != null) {
                list.add(materialPackageBean)
            }
            val dataItemBean = toMaterialDataItemBeanList(list)
            emitter.onNext(dataItemBean)
        }
    }

    /**
     * Returns null rather than an empty list when no stored package parses for the theme and pic.
     */
    suspend fun getMaterialItemByThemeId(themeId: String, pic: String = ""): MutableList<MaterialDataItemBean>? {
        return withContext(Dispatchers.IO) {
            val data = MaterialLocalData.getInstance().byNormal()
                .getMaterialPackageBeanByThemeId(themeId, pic)
            val materialPackageBean = GsonUtil.fromJson(data, MaterialPackageBean::class.java)
            materialPackageBean?.let {
                toMaterialDataItemBeanList(mutableListOf(it))
            }
        }
    }

    /**
     * 将素材包拆分为每个素材一项，已下载的素材使用本地数据，每个素材包后追加分隔项
     */
    fun toMaterialDataItemBeanList(beans: List<MaterialPackageBean>): MutableList<MaterialDataItemBean> {
        // Example: packages holding 3 and 2 materials give 3 material items, a separator, 2
        // material items and a separator, 7 entries in all.
        val items: MutableList<MaterialDataItemBean> = ArrayList()
        // One stored lookup per package, by themeId alone; matching to single materials happens
        // below.
        beans.forEach { mpb ->
            val localMpb = GsonUtil.fromJson(
                MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(mpb.themeId),
                MaterialPackageBean::class.java
            )
            mpb.materialBeans?.forEachIndexed { index, materialBean ->
                val idx = index + 1
                // The beans passed in are changed in place: corner type comes from the material's
                // position in its package, and the description gets a suffix built from the
                // 1-based idx.
                materialBean.cornerType = index.getCornerType(mpb.materialBeans!!)
                materialBean.themeDescription = materialBean.themeDescription + idx.getIndex()
                if (materialBean.titleBgColor.isNullOrEmpty()) {
                    // Falls back to the app accent color when no title background color is set.
                    materialBean.titleBgColor = BaseContext.getString(R.string.e_app_accent_color)
                }

                System.currentTimeMillis()
                // Each item gets its own package clone whose material list holds only this
                // material.
                val copyMpb = mpb.clone()
                copyMpb.materialBeans = mutableListOf(materialBean)

                val locPic = materialBean.getPicName()
                // A stored material counts as the same only when both its id and its pic name
                // match; it then replaces the service material and is marked downloaded.
                localMpb?.materialBeans?.find {
                    materialBean.id.equals(it.id) && locPic.equals(it.getPicName())
                }?.also { lmb ->
                    copyMpb.isDownload = true

                    // The stored copy gets the same corner, suffix and color handling, so
                    // downloaded and undownloaded items look alike.
                    lmb.cornerType = index.getCornerType(mpb.materialBeans!!)

                    lmb.themeDescription = lmb.themeDescription + idx.getIndex()

                    if (lmb.titleBgColor.isNullOrEmpty()) {
                        lmb.titleBgColor = BaseContext.getString(R.string.e_app_accent_color)
                    }

                    copyMpb.materialBeans = mutableListOf(lmb)
                }
                items.add(
                    MaterialDataItemBean(
                        2, copyMpb, false
                    )
                )
            }
            // Added even when the package has no materials, giving a lone separator.
            items.add(MaterialDataItemBean.LineItem())
        }
        items.forEach {
            // Items without a package or first material, such as separators, are skipped.
            val materialBean = it.materialPackageBean?.materialBeans?.get(0) ?: return@forEach
            // Every material item loads from its iconPath, falling back to an empty path when it
            // is null.
            materialBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(materialBean.iconPath ?: "")
        }
        return items
    }

}
