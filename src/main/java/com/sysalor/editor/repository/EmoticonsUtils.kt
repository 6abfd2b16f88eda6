package com.sysalor.editor.repository

import android.content.Context
import com.sysalor.editor.bean.EmoticonsBean

/**
 * Source of the text screen's emoticon sets, one EmoticonsBean per tab. The project ships no
 * emoticon set (no resource or asset holds one), so the list is empty and the screen shows no tab.
 */
object EmoticonsUtils {
    fun getData(context: Context): MutableList<EmoticonsBean> = mutableListOf()
}
