package com.sysalor.editor.repository

import android.content.Context
import com.sysalor.editor.R
import com.sysalor.editor.bean.EmoticonsBean

/**
 * Source of the text screen's emoticon sets, one EmoticonsBean per tab, in tab order. Each set is
 * an asset emoticons/<name>.json holding {"content": "a,,b,,c"} (EmoticonsBean reads the
 * content; its title comes from the string resource).
 */
object EmoticonsUtils {
    private val sets = listOf(
        R.string.e_emoticons_happy to "emoticons/happy.json",
        R.string.e_emoticons_love to "emoticons/love.json",
        R.string.e_emoticons_sad to "emoticons/sad.json",
        R.string.e_emoticons_angry to "emoticons/angry.json",
    )

    fun getData(context: Context): MutableList<EmoticonsBean> =
        sets.mapTo(mutableListOf()) { (title, path) ->
            EmoticonsBean(title, context.assets.open(path).bufferedReader().use { it.readText() })
        }
}
