/*
 * Supplies the callbacks used inside RetouchApi's Rx chains, with argument and mode choosing the
 * behavior. As a mapper, mode 0 turns a theme entry into a TutorialBean, and other modes save a
 * response body to the path in argument. As a combiner it merges two ArtContRastBean lists and
 * marks one selected. As an Observable source it loads a locally stored material package by theme
 * id.
 */
package com.sysalor.editor.api

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import android.text.TextUtils
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.bean.ArtContRastBean
import com.sysalor.material.bean.ThemePkg
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.bg.ReplaceBgServiceImageRepository
import com.sysalor.editor.util.toBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.router.bean.TutorialBean
import okhttp3.ResponseBody

/**
 * API内部逻辑回调
 */
class RetouchApiCallbacks(val argument: String, val mode: Int) : Function<Any?, Any>, ObservableOnSubscribe<Any>, BiFunction<Any, Any, Any> {
    override fun apply(t: Any?): Any {
        return when (mode) {
            0 -> {
                val themeBean = t as ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
                // Only the first app entry and its first picture are read; an empty appList or
                // picList throws IndexOutOfBoundsException.
                val contentBean = themeBean.appList[0]
                val descTag = "#"
                var title: String
                val desc: String
                // Splitting on '#' turns "Crop#How to crop" into title "Crop" and desc "How to
                // crop". Text without '#' becomes the whole title with an empty desc, and parts
                // after the second are ignored.
                val result = themeBean.themeDescription.split(descTag)
                title = if (result.isNotEmpty()) result[0] else ""
                if (result.size >= 2) {
                    title = result[0]
                    desc = result[1]
                } else {
                    desc = ""
                }
                val videoUrl = contentBean.picList[0].pic
                val videoName = argument + "_" + FileUtil.getFileName(videoUrl)
                val videoCoverUrl = contentBean.picList[0].icon
                TutorialBean(
                    title,
                    desc,
                    videoName,
                    videoUrl,
                    "",
                    MaterialLoadSealed.FileMaterial(videoCoverUrl),
                    false,
                    false
                )
            }
            else -> {
                // Here argument is the target file path; returning Observable.just(argument) lets
                // a flatMap go on with the saved path.
                com.sysalor.common.util.FileUtil.writeFile(argument, (t as ResponseBody).byteStream())
                return Observable.just(argument)
            }
        }
    }

    override fun apply(o1: Any, o2: Any): Any {
        val artContRastBeanListLocal = o1 as MutableList<ArtContRastBean>
        val artContRastBeanList = o2 as List<ArtContRastBean>
        // Mutates and returns the first list, so the caller's list grows by the second list's
        // items.
        artContRastBeanListLocal.addAll(artContRastBeanList)
        // Marks the first item whose materialId equals argument, else the first item. With ids
        // [m1, m2], argument "m2" selects m2 and "x" selects m1. An empty merged list throws at
        // index 0, and earlier isSelect flags stay as they were.
        if (!TextUtils.isEmpty(argument)) {
            for (artContRastBean in artContRastBeanListLocal) {
                if (argument == artContRastBean.materialId) {
                    artContRastBean.isSelect = true
                    return artContRastBeanListLocal
                }
            }
            artContRastBeanListLocal[0].isSelect = true
        } else {
            artContRastBeanListLocal[0].isSelect = true
        }
        return artContRastBeanListLocal
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            //背景
            1 -> {
                val bgListOfMaterialDb = MaterialLocalData.instance.byNormal()
                    .getMaterialPackageBeanByThemeId(argument)
                    .toBean(MaterialPackageBean::class.java)
                // A theme id missing from the local store gives an empty list, and the converted
                // background is added only when isExists is true.
                if (bgListOfMaterialDb == null) {
                    emitter.onNext(ArrayList<Any>())
                } else {
                    val list = ArrayList<BgBean?>()
                    val bgRequest = ReplaceBgServiceImageRepository.instance.materialPackageBeanToBgBeans(bgListOfMaterialDb)
                    if (bgRequest?.isExists == true) {
                        list.add(bgRequest)
                    }
                    emitter.onNext(list)
                }
            }
            else -> {
                val materialPackageBean = MaterialLocalData.instance.byNormal()
                    .getMaterialPackageBeanByThemeId(argument)
                    .toBean(MaterialPackageBean::class.java)
                // A missing package is replaced by a new empty MaterialPackageBean, so subscribers
                // get an object instead of null.
                if (materialPackageBean != null) {
                    emitter.onNext(materialPackageBean)
                } else {
                    emitter.onNext(MaterialPackageBean())
                }
            }
        }
    }

}
