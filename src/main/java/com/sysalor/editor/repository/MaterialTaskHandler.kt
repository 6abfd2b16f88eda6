/*
 * Supplies the body and the subscribe hook of an RxJava Observable for one material item, with the
 * work chosen by script. The image scripts look up the locally saved copy of the item's package
 * and emit its first picture as a bitmap, or complete with no item when anything along the way is
 * missing. Every other script refreshes the free-period date and emits true. Used as a
 * doOnSubscribe consumer, accept marks the item as downloading, and DownloadCompleteRunnable later
 * clears that flag.
 */
package com.sysalor.editor.repository

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import android.text.TextUtils
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.toBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData

internal class MaterialTaskHandler(
    private val materialDataItem: MaterialDataItemBean,
    private val script: Int // 脚本
) : ObservableOnSubscribe<Any>, Consumer<Disposable> {

    /**
     * Script values 0, 1, 3 and 4 are defined; 1, 4 and any undefined value such as 2 all take the
     * else branch of subscribe.
     */
    companion object {
        /**
         * 读取本地已保存素材的图片
         */
        const val SCRIPT_PAY_IMAGE = 0

        /**
         * 订阅时更新试用期限
         */
        const val SCRIPT_SERVICE_IMAGE = 1

        /**
         * 读取本地已保存素材的图片（500x500）
         */
        const val SCRIPT_REPLACE_PREVIEW_IMAGE = 3

        /**
         * 订阅时更新试用期限
         */
        const val SCRIPT_REPLACE_CHANGE_STATE_IMAGE = 4
    }

    /**
     * Each branch signals the emitter exactly once, either with one onNext or with onComplete.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (script) {
            SCRIPT_PAY_IMAGE -> {
                val materialPackageBean = materialDataItem.materialPackageBean
                // A null package or an empty material list ends the stream with no item.
                if (materialPackageBean == null || ListUtil.isEmpty(materialPackageBean.materialBeans)) {
                    emitter.onComplete()
                } else {
                    val themeId = materialPackageBean.themeId
                    // Only the first material is used; its pic, with null passed as an empty
                    // string, and the themeId form the key for the local lookup.
                    val materialBean = materialPackageBean.materialBeans!![0]
                    val pic = materialBean.pic
                    // The local data returns JSON text that GsonUtil parses into a
                    // MaterialPackageBean; a null result is handled below like an empty package.
                    val materialPackageBeanLocal =
                        GsonUtil.fromJson(
                            MaterialLocalData.getInstance()
                                .byNormal()
                                .getMaterialPackageBeanByThemeId(themeId, pic ?: ""),
                            MaterialPackageBean::class.java
                        )
                    if (materialPackageBeanLocal == null || ListUtil.isEmpty(materialPackageBeanLocal.materialBeans)) {
                        emitter.onComplete()
                    } else {
                        val materialBeanLocal = materialPackageBeanLocal.materialBeans!![0]
                        val path = materialBeanLocal.pic
                        // The image is decoded at its stored size here, whereas the preview branch
                        // limits it to 500 by 500.
                        val bitmap = BitmapUtil.decodeFile(BaseContext.context, path)
                        // A bitmap that BitmapUtil rejects is not emitted; the stream just
                        // completes.
                        if (BitmapUtil.isUseful(bitmap)) {
                            emitter.onNext(bitmap)
                        } else {
                            emitter.onComplete()
                        }
                    }
                }
            }
            // Same lookup as SCRIPT_PAY_IMAGE, but written with safe calls, and the picture is
            // decoded at a reduced size for preview.
            SCRIPT_REPLACE_PREVIEW_IMAGE -> {
                val materialPackageBean = materialDataItem.materialPackageBean
                if (materialPackageBean == null || ListUtil.isEmpty(materialPackageBean.materialBeans)) {
                    emitter.onComplete()
                } else {
                    val themeId = materialPackageBean.themeId
                    val materialBeans = materialPackageBean.materialBeans
                    val materialBean = materialBeans?.get(0)
                    var pic = materialBean?.pic
                    if (pic == null) {
                        pic = ""
                    }
                    val materialPackageBeanLocal = GsonUtil.fromJson(
                        MaterialLocalData.getInstance()
                            .byNormal()
                            .getMaterialPackageBeanByThemeId(themeId, pic),
                        MaterialPackageBean::class.java
                    )
                    // Both the remote and the local package must hold at least one material before
                    // any file is read.
                    if (materialPackageBeanLocal == null || ListUtil.isEmpty(materialPackageBeanLocal.materialBeans)) {
                        emitter.onComplete()
                    } else {
                        val materialBeans1 = materialPackageBeanLocal.materialBeans
                        val materialBeanLocal = materialBeans1?.get(0)
                        var path = materialBeanLocal?.pic
                        if (path == null) {
                            path = ""
                        }
                        // The path falls back to an empty string when the local first material has
                        // no pic.
                        val bitmap = BitmapUtil.decodeFile(BaseContext.context, path, 500, 500)
                        if (BitmapUtil.isUseful(bitmap)) {
                            emitter.onNext(bitmap)
                        } else {
                            emitter.onComplete()
                        }
                    }
                }
            }
            else -> {
                // Unlike the image branches, this one never completes without an item: it emits
                // true whether or not there is a package to refresh.
                val materialPackageBean = materialDataItem.materialPackageBean
                if (materialPackageBean == null || ListUtil.isEmpty(materialPackageBean.materialBeans)) {
                    emitter.onNext(true)
                } else {
                    val materialBean = materialPackageBean.materialBeans!![0]
                    val pic = materialBean.pic
                    // The free date is updated first and the package is read back afterwards, so
                    // the read follows that update.
                    MaterialLocalData.getInstance()
                        .updateMaterialFreeDate(materialPackageBean.themeId, pic ?: "")
                    val materialPackageBeanLocal = GsonUtil.fromJson(
                        MaterialLocalData.getInstance()
                            .byNormal()
                            .getMaterialPackageBeanByThemeId(materialPackageBean.themeId, pic ?: ""), MaterialPackageBean::class.java
                    )
                    // When no local copy or no local material exists, the in-memory date is left
                    // unchanged.
                    if (materialPackageBeanLocal != null && !ListUtil.isEmpty(
                            materialPackageBeanLocal.materialBeans)
                    ) {
                        val materialBeanLocal = materialPackageBeanLocal.materialBeans!![0]
                        val freePeriodDate = materialBeanLocal.freePeriodDate
                        // An empty stored date never overwrites the in-memory one; only the first
                        // material's freePeriodDate is copied.
                        if (!TextUtils.isEmpty(freePeriodDate)) {
                            materialPackageBean.materialBeans!![0].freePeriodDate = freePeriodDate
                        }
                    }
                    emitter.onNext(true)
                }
            }
        }
    }

    /**
     * Runs when the Observable is subscribed, before subscribe emits anything.
     */
    override fun accept(disposable: Disposable) {
        // 设置正在下载状态
        materialDataItem.isDownloading = true
    }
}
