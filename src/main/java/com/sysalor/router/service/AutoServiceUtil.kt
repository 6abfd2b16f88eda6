/*
 * Looks up an implementation of a service type through java.util.ServiceLoader.
 */
package com.sysalor.router.service

import java.util.ServiceLoader

object AutoServiceUtil {

    fun <S> load(clazz: Class<S>): S? {
        var s: S? = null

        val ld = ServiceLoader.load(clazz)
        try {
            val it = ld.iterator()
            // Only the first provider is used and any others are ignored. With none found, the
            // method returns null.
            if (it.hasNext()) {
                s = it.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return s
    }
}
