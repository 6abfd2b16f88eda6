/*
 * Switches on an integer selector, set at construction, so that one class can serve as several Rx
 * consumers, Rx mapping functions and a grid span lookup. Most mapping cases parse JSON strings
 * into bean lists or flatten nested lists. Case 23 collects a grouped stream and hands the
 * collected list to a new instance with selector 25, which turns art-contrast subjects into
 * display beans.
 */
package com.sysalor.editor.fragment.doubleexposure

import io.reactivex.Observable

import androidx.recyclerview.widget.GridLayoutManager

import com.sysalor.common.BaseContext
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.editor.bean.ArtContRastBean
import com.sysalor.editor.bean.ArtContRastSubjectEnum
import com.sysalor.editor.repository.bg.ReplaceBgLocalRepository
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function


import io.reactivex.observables.GroupedObservable

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.listener.GridSpanSizeLookup

/**
 * Shared callback whose behaviour is chosen by [selector]: an Rx consumer, an Rx mapping
 * function and a grid span size lookup.
 */
class DispatchingCallback(val selector: Int) : Consumer<Any?>, Function<Any?, Any?>, GridSpanSizeLookup {

    override fun accept(t: Any?) {
        when (selector) {
            // These consumers only read the error message, every other case ignores its value
            13 -> (t as Throwable).message
            17 -> (t as Throwable).message
            else -> {
            }
        }
    }

    /**
     * Any selector without its own case falls through to else and parses t as a JSON list of
     * MaterialPackageBean, so a non-String t throws ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        return when (selector) {
            0 -> null
            1 -> null
            21 -> (t as String).toBeanList(MaterialPackageBean::class.java)
            22 -> (t as ArtContRastSubjectEnum.ArtContRastEnum).subjectId
            // Each group is gathered into one list by toList, converted by case 25, and returned
            // as an Observable that emits that single converted list.
            23 -> (t as GroupedObservable<*, *>).toList().map { DispatchingCallback(25).apply(it) }.toObservable()
            24 -> {
                val data = ArrayList<Any?>()
                // Concatenates the inner lists in order into one flat list; every element of t
                // must itself be a List.
                for (part in t as List<*>) {
                    data.addAll(part as List<*>)
                }
                data
            }
            25 -> {
                val list = t as List<*>
                val data = ArrayList<Any?>()
                val lastIndex = list.size - 1
                for (index in list.indices) {
                    val subject = list[index] as ArtContRastSubjectEnum.ArtContRastEnum
                    val bean = ArtContRastBean().apply {
                        // Joins subjectId and position, e.g. subjectId 7 at index 2 gives "72".
                        materialId = "${subject.subjectId}$index"
                        setItemType(2)
                        softColorName = subject.name
                        setSoftColorTextBackgroundColor(
                            ContextCompat.getColor(BaseContext.getContext(), subject.textBgColor))

                        colors = subject.colors
                        type = subject.type
                        // A single item gets ALL. With three items, index 0 gets LEFT, index 2
                        // gets RIGHT, and index 1 keeps its default corner type.
                        if (list.size == 1) {
                            cornerType = CornerType.ALL
                        } else if (index == 0) {
                            cornerType = CornerType.LEFT
                        } else if (index == lastIndex) {
                            cornerType = CornerType.RIGHT
                        }
                        iconImage = MaterialLoadSealed.BitmapMaterial(subject.icon)
                    }
                    data.add(bean)
                }
                // A trailing bean is appended after the subjects, so the output has one more item
                // than the input; an empty input yields only this bean.
                data.add(ArtContRastBean(3, true))
                data
            }
            26 -> (t as String).toBeanList(MaterialPackageBean::class.java)
            27 -> (t as String).toBeanList(RecommendAppBean::class.java)
            28 -> io.reactivex.Observable.just(t as List<*>)
            else -> GsonUtil.fromJsonToList(t as String, MaterialPackageBean::class.java)
        }
    }

    /**
     * View type 1 spans 5 columns and every other type spans 1.
     */
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int =
        if (viewType == 1) {
            5
        } else {
            1
        }

}
