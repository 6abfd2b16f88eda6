/*
 * Builds the list of add-function entries by pairing titleIds and iconIds by index, behind a
 * lazily created singleton.
 */
package com.sysalor.editor.repository

import com.sysalor.editor.R
import com.sysalor.editor.bean.AddFunBean

class AddRepository {
    @JvmField
    val titleIds = intArrayOf(
        R.string.e_as,
        R.string.e_er,
        R.string.e_image_crop,
        R.string.e_text_blend,
        R.string.e_sticker_convert
    )

    @JvmField
    val iconIds = intArrayOf(
        R.drawable.e_ic_add_crop,
        R.drawable.e_ic_add_adjust,
        R.drawable.e_ic_add_filter,
        R.drawable.e_ic_add_fusion,
        R.drawable.e_ic_add_convert
    )


    /**
     * Loops over titleIds, so iconIds must be at least as long and in the same order; a shorter
     * iconIds throws, and extra icons are ignored.
     */
    fun getFunList(): List<AddFunBean> {
        val list = mutableListOf<AddFunBean>()
        var i = 0
        for (id in titleIds) {
            val funBean = AddFunBean()
            funBean.name = id
            funBean.icon = iconIds[i]
            list.add(funBean)
            i++
        }
        return list
    }

    companion object {
        private var instance: AddRepository? = null

        /**
         * The first unlocked read skips synchronization once the instance exists; the second read
         * inside the lock stops two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): AddRepository =
            instance ?: synchronized(this) {
                instance ?: AddRepository().also { instance = it }
            }
    }

}
