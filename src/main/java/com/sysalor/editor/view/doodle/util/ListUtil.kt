package com.sysalor.editor.view.doodle.util

class ListUtil {
    companion object {
        @JvmStatic
        fun <T> isEmpty(list: List<T>?): Boolean {
            return list?.isEmpty() ?: true
        }
    }
}
