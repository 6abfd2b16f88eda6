/*
 * Returns the first service implementation ServiceLoader finds for the class, or null when there
 * is none or loading throws.
 */
package com.sysalor.material.service

import java.util.ServiceLoader

object AutoServiceUtil {
  fun <S> load(clazz: Class<S>): S? {
    val serviceLoader = ServiceLoader.load(clazz).iterator()
    return try {
      if (serviceLoader.hasNext()) {
        serviceLoader.next()
      } else {
        null
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
