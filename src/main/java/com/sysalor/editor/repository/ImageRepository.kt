/*
 * Supplies the image editor's function entries through one shared instance, each entry pairing a
 * string resource with a drawable resource taken from two parallel arrays.
 */
package com.sysalor.editor.repository

import com.sysalor.editor.R
import com.sysalor.editor.bean.ImageFunBean

class ImageRepository {
    /**
     * Entries at the same index in funNameIds and funIconIds form one function, so the two arrays
     * must stay in step.
     */
    val funNameIds = intArrayOf(
        R.string.e_image_adjust,
        R.string.e_image_blend,
        R.string.e_image_convert
    )

    val funIconIds = intArrayOf(
        R.drawable.e_ic_adjust,
        R.drawable.e_ic_text_blend,
        R.drawable.e_ic_text_convert
    )

    companion object {
        private var instance: ImageRepository? = null

        @JvmStatic
        fun getInstance(): ImageRepository {
            // The second check inside synchronized stops two threads that both saw null from each
            // creating an instance.
            var tempInstance = instance
            if (tempInstance == null) {
                synchronized(this) {
                    tempInstance = instance
                    if (tempInstance == null) {
                        tempInstance = ImageRepository()
                        instance = tempInstance
                    }
                }
            }
            return tempInstance!!
        }
    }

    fun getFunList(): MutableList<ImageFunBean> {
        val funList = mutableListOf<ImageFunBean>()
        // The names drive the loop, so an icon array shorter than the name array throws
        // IndexOutOfBoundsException.
        funNameIds.forEachIndexed { index, i ->
            val funBean = ImageFunBean()
            funBean.name = i
            funBean.icon = funIconIds[index]
            funList.add(funBean)
        }
        return funList
    }
}
