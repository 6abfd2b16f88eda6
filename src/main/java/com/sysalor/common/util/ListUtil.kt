package com.sysalor.common.util

class ListUtil {
    companion object {
        @JvmStatic
        fun <T> isEmpty(list: List<T>?): Boolean {
            return list?.isEmpty() ?: true
        }
    }
}
