/*
 * Bundles unrelated Rx operators into one class so repositories can plug them into map, flatMap
 * and filter chains by number. The integer given at construction picks a branch of apply. That
 * branch casts the untyped input to the shape it expects, builds a result and casts it back to U,
 * so a mismatched type argument or input fails only at runtime. test ignores the number and
 * filters on the package's material list. Many numbers repeat the same step, either JSON parsing
 * with toBeanList or GsonUtil, or splitting a list into an Observable.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.Observable
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.bg.BgTitleBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.Theme
import com.sysalor.material.bean.ThemeInfo
import com.sysalor.material.bean.ThemePkg
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.router.bean.AppImagesBean
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Rx steps shared by the material repositories; [type] selects the step that [apply] runs.
 */
class BgPipelineStep<T, U>(val type: Int) : Function<T, U>, Predicate<T> {

    /**
     * Unchecked casts are needed because T and U are erased, so the caller's type arguments must
     * match what the chosen branch really takes and returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): U {
        val result: Any? = when (type) {
            0 -> {
                val list = ArrayList<BgBean>()
                (t as List<MaterialPackageBean>).forEach {
                    // Packages are converted one at a time, and only those whose BgBean matched a
                    // locally stored material (isExists) are kept, so this step yields downloaded
                    // backgrounds only.
                    val bgBean = ReplaceBgServiceImageRepository.instance.materialPackageBeanToBgBeans(it)
                    if (bgBean != null && bgBean.isExists) {
                        list.add(bgBean)
                    }
                }
                list
            }

            1 -> (t as String).toBeanList(MaterialPackageBean::class.java)

            // Emits each list element on its own so the following flatMap handles one package at a
            // time.
            2 -> Observable.fromIterable(t as List<*>)

            3 -> {
                val bean = t as MaterialPackageBean

                // Builds a tab header: a null description becomes an empty title and a null main
                // picture falls back to the placeholder drawable.
                BgTitleBean(
                    title = bean.themePackageDescription ?: "",
                    isVipFun = bean.isVipMaterial(),
                    themePackageId = bean.themePackageId,
                    icon = bean.themePackageMainPic?.let {
                        MaterialLoadSealed.FileMaterial(it)
                    } ?: MaterialLoadSealed.ResMaterial(R.drawable.common_tab_icon_placeholder),
                    bgType = 3
                )
            }

            4 -> (t as String).toBeanList(MaterialPackageBean::class.java)

            5 -> Observable.fromIterable(t as List<*>)

            6 -> {
                val materialPackageBean = t as MaterialPackageBean
                // Splits one package into one clone per material, each clone holding a
                // single-element materialBeans, so a package with 3 materials emits 3 packages; a
                // null material list emits nothing.
                val list = ArrayList<MaterialPackageBean>()
                materialPackageBean.materialBeans?.forEach {
                    val clone = materialPackageBean.clone()
                    clone.materialBeans = arrayListOf(it)
                    list.add(clone)
                }
                Observable.fromIterable(list)
            }

            // Flattens a list of lists in order, e.g. [[a], [], [b, c]] becomes [a, b, c], merging
            // the per-package results collected by toList.
            7, 23 -> {
                val list = ArrayList<Any?>()
                (t as List<List<*>>).forEach { mutableList ->
                    list.addAll(mutableList)
                }
                list
            }

            8 -> GsonUtil.fromJsonToList(t as String, MaterialPackageBean::class.java)

            9 -> {
                val list = ArrayList<BackgroundItemBean>()
                (t as List<MaterialPackageBean>).forEach { materialPackageBean ->
                    materialPackageBean.materialBeans?.forEachIndexed { lineIndex, materialDbBean ->
                        materialDbBean.pic?.let {
                            // Only materials with a picture get a file load source and a suffix
                            // built from their 1-based position, e.g. the third material gets (2 +
                            // 1).getIndex(); materials without a picture are still listed
                            // unchanged.
                            materialDbBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(it)
                            materialDbBean.themeDescription =
                                materialDbBean.themeDescription + (lineIndex + 1).getIndex()
                        }
                        // Corner type depends on the material's position within its own package;
                        // the non-null assertion holds because forEachIndexed only runs when
                        // materialBeans is non-null.
                        list.add(
                            BackgroundItemBean(
                                materialDbBean,
                                false,
                                lineIndex.getCornerType(materialPackageBean.materialBeans!!),
                                5,
                                materialPackageBean.themeId,
                                materialPackageBean.themePackageDescription
                            )
                        )
                    }

                    // A LineItem closes every package's group, even a package with no materials.
                    list.add(BackgroundItemBean.LineItem())
                }
                list
            }

            10 -> ServiceMaterialRepository.instance.toMaterialDataItemBeanList(
                (t as String).toBeanList(MaterialPackageBean::class.java)
            )

            11 -> GsonUtil.fromJsonToList(t as String, MaterialPackageBean::class.java)

            // 接口数据返回转成素材包对象list
            12 -> (t as String).toBeanList(MaterialPackageBean::class.java)

            // 将素材包对象list转成Observable
            13 -> Observable.just(t as List<*>)

            14 -> (t as String).toBeanList(MaterialPackageBean::class.java)

            15 -> Observable.just(t as List<*>)

            17 -> {
                val bean = t as MaterialPackageBean
                val materialDbBean = bean.materialBeans?.get(0)
                // The VIP flag is taken from the first material alone, and a null material list
                // gives false; a null main picture becomes an empty file path.
                StickerTabBean(
                    MaterialLoadSealed.FileMaterial(bean.themePackageMainPic ?: ""),
                    materialDbBean?.isVipMaterial() ?: false,
                    bean.themePackageId,
                    themePackageDescription = bean.themePackageDescription,
                    themePackageMainPic = bean.themePackageMainPic,
                    adLock = bean.adLock,
                    stickerType = 3
                )
            }

            18 -> GsonUtil.fromJsonToList(t as String, MaterialPackageBean::class.java)

            19 -> {
                val bean = t as List<MaterialPackageBean>
                // Copies the title into the first package's description and returns only that
                // package; any other parsed packages are dropped.
                bean[0].themePackageDescription = bean[0].themePackageTitle
                bean[0]
            }

            20 -> GsonUtil.fromJsonToList(t as String, MaterialPackageBean::class.java)

            21 -> Observable.fromIterable(t as List<*>)

            22 -> {
                val bean = t as MaterialPackageBean
                val list = ArrayList<StickerImageItemBean>()
                // Produces one title row (item type 2) followed by one image row (type 3) per
                // material, so 4 materials give 5 rows; an empty material list gives an empty
                // result.
                if (!ListUtil.isEmpty(bean.materialBeans)) {
                    // The first material's description becomes the title row
                    bean.materialBeans?.forEachIndexed { index, materialDbBean ->
                        if (index == 0) {
                            list.add(
                                StickerImageItemBean(
                                    2,
                                    materialDbBean.themeDescription ?: "",
                                    materialLoadSealed = null
                                )
                            )
                        }
                    }
                    bean.materialBeans?.forEach {
                        list.add(
                            StickerImageItemBean(
                                3,
                                materialLoadSealed = MaterialLoadSealed.FileMaterial(it.pic ?: "")
                            )
                        )
                    }
                }
                list
            }

            24 -> Observable.fromIterable(t as List<*>)

            // Wraps a single app image as an item of type 1.
            25 -> StickerImageItemBean(1, materialLoadSealed = (t as AppImagesBean).materialLoadSealed)

            26 -> {
                // Items of type 1 are dropped, then the rest are ordered by their package's
                // addTime, newest first; with Kotlin's null ordering, items lacking a package or
                // addTime come last.
                val list = (t as List<MaterialDataItemBean>).filter { it.itemType != 1 }
                if (list.isNotEmpty()) {
                    list.sortedByDescending { it.materialPackageBean?.addTime }.toMutableList()
                } else {
                    ArrayList<MaterialDataItemBean>()
                }
            }

            27 -> {
                val info = t as ThemeInfo
                // A theme is converted to a package and only its materials are returned; a missing
                // theme gives an empty list, while a converted package with null materials yields
                // null.
                if (info.theme != null) {
                    val theme = info.theme
                    MaterialCenterRepository.toMaterialPackageBean(theme)
                        .materialBeans?.toMutableList()
                } else {
                    ArrayList<MaterialDbBean>()
                }
            }

            28 -> (t as Theme).dataX.list

            else -> {
                // Every number without its own branch, including unknown ones, treats the input as
                // a ThemePkg; a null or empty package list is replaced by a new empty list.
                val themePkg = t as ThemePkg
                val themePackageList = themePkg.data.themePackageList
                if (themePackageList != null && !themePackageList.isEmpty()) {
                    themePkg.data.themePackageList
                } else {
                    ArrayList<ThemePkg.DataBean.ThemePackageListBean>()
                }
            }
        }
        // Unchecked, so a wrong U only surfaces where the caller uses the value.
        return result as U
    }

    override fun test(t: T): Boolean {
        // The constructor number is not consulted, so every instance filters the same way: a
        // package passes only when ListUtil reports its material list as not empty.
        return !ListUtil.isEmpty((t as MaterialPackageBean).materialBeans)
    }
}
