/*
 * Supplies the three blur function entries by pairing titleIds and iconIds by index, with the
 * first entry selected, behind a lazily created singleton.
 */
package com.sysalor.editor.repository

import com.sysalor.editor.R
import com.sysalor.editor.bean.BlurFunBean

class BlurRepository {
    @JvmField
    val titleIds = intArrayOf(
        R.string.e_smart,
        R.string.circle,
        R.string.line
    )

    @JvmField
     val iconIds = intArrayOf(
        R.drawable.e_ic_smart,
        R.drawable.e_ic_circle,
        R.drawable.e_ic_line
    )

    /**
     * The getter rebuilds the list on every read, so selection changes made on returned beans are
     * lost on the next access and the first entry is selected again.
     */
    val funList: List<BlurFunBean>
        get() {
            val list = mutableListOf<BlurFunBean>()
            var i = 0
            for (id in titleIds) {
                val funBean = BlurFunBean()
                funBean.isSelect = i == 0
                funBean.name = id
                funBean.icon = iconIds[i]
                list.add(funBean)
                i++
            }
            return list
        }

    companion object {
        private var instance: BlurRepository? = null

        @JvmStatic
        fun getInstance(): BlurRepository =
            instance ?: synchronized(this) {
                instance ?: BlurRepository().also { instance = it }
            }
    }
}
