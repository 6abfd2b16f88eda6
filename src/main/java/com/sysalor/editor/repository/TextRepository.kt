/*
 * Supplies the text editor's data: the list of emoticons and two lists of text function entries.
 * Each entry is declared as a Triple of string resource, icon resource and function type and
 * turned into a new TextFunBean on each request. The second list is the first without the
 * text-edit entry, and the repository is shared through a lazily created singleton.
 */
package com.sysalor.editor.repository

import io.reactivex.Single
import android.content.Context
import com.sysalor.editor.R
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.bean.TextFunBean

class TextRepository {
    companion object {
        private var instance: TextRepository? = null

        /**
         * The instance is created on the first call; the second null check inside synchronized
         * stops two threads that both passed the first check from creating two instances.
         */
        @JvmStatic
        fun getInstance(): TextRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = TextRepository()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Each Triple is (name string, icon drawable, funType); list order is the order of the
     * resulting beans, not funType order, so italic (10) comes before bold (9) and the a315 entry
     * (13) before background color (11).
     */
    private val funItems by lazy {
        listOf(
            Triple(R.string.e_text_edit, R.drawable.e_ic_text_edit, 1),
            Triple(R.string.e_text_color, R.drawable.e_ic_text_color, 2),
            Triple(R.string.e_text_stroke, R.drawable.e_ic_text_outline, 3),
            Triple(R.string.e_text_shadow, R.drawable.e_ic_text_shadow, 4),
            Triple(R.string.e_text_spacing, R.drawable.e_ic_text_spacing, 5),
            Triple(R.string.e_text_blend, R.drawable.e_ic_text_fusion, 6),
            Triple(R.string.e_text_convert, R.drawable.e_ic_text_convert, 7),
            Triple(R.string.e_text_underline, R.drawable.e_ic_text_underline, 8),
            Triple(R.string.edit_text_italic, R.drawable.e_ic_text_italic_2, 10),
            Triple(R.string.edit_text_bold, R.drawable.e_ic_text_bold_off, 9),
            Triple(R.string.a315, R.drawable.e_ic_text_vertical_2, 13),
            Triple(R.string.background_color, R.drawable.e_ic_text_background, 11)
        )
    }

    /**
     * Holds the same 11 entries as funItems in the same order, leaving out only the text-edit
     * entry with funType 1.
     */
    private val funItems2 by lazy {
        listOf(
            Triple(R.string.e_text_color, R.drawable.e_ic_text_color, 2),
            Triple(R.string.e_text_stroke, R.drawable.e_ic_text_outline, 3),
            Triple(R.string.e_text_shadow, R.drawable.e_ic_text_shadow, 4),
            Triple(R.string.e_text_spacing, R.drawable.e_ic_text_spacing, 5),
            Triple(R.string.e_text_blend, R.drawable.e_ic_text_fusion, 6),
            Triple(R.string.e_text_convert, R.drawable.e_ic_text_convert, 7),
            Triple(R.string.e_text_underline, R.drawable.e_ic_text_underline, 8),
            Triple(R.string.edit_text_italic, R.drawable.e_ic_text_italic_2, 10),
            Triple(R.string.edit_text_bold, R.drawable.e_ic_text_bold_off, 9),
            Triple(R.string.a315, R.drawable.e_ic_text_vertical_2, 13),
            Triple(R.string.background_color, R.drawable.e_ic_text_background, 11)
        )
    }

    /**
     * fromCallable defers EmoticonsUtils.getData until subscription, and it runs on the
     * subscriber's thread since no scheduler is applied here.
     */
    fun getEmotionsData(context: Context): Single<MutableList<EmoticonsBean>> {
        return Single.fromCallable {
            EmoticonsUtils.getData(context)
        }
    }

    /**
     * Builds new beans on every call, so a caller can change the returned 12 items without
     * affecting later calls.
     */
    fun getFunList(): MutableList<TextFunBean> {
        val list = mutableListOf<TextFunBean>()

        for (item in funItems) {
            val bean = TextFunBean()
            bean.name = item.first
            bean.icon = item.second
            bean.funType = item.third
            list.add(bean)
        }

        return list
    }

    /**
     * Same mapping as getFunList but over funItems2, giving 11 beans.
     */
    fun getFunList2(): MutableList<TextFunBean> {
        val list = mutableListOf<TextFunBean>()

        for (item in funItems2) {
            val bean = TextFunBean()
            bean.name = item.first
            bean.icon = item.second
            bean.funType = item.third
            list.add(bean)
        }

        return list
    }
}
