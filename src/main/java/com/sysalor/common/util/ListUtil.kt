/*
 * Static, Java-callable check whether a collection is empty.
 */
package com.sysalor.common.util

class ListUtil {
    companion object {
        @JvmStatic
        fun isEmpty(list: Collection<*>?): Boolean {
            // A null collection counts as empty and returns true.
            return list?.isEmpty() ?: true
        }
    }
}
