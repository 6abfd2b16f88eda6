/*
 * Base64 through android.util.Base64 with DEFAULT flags, so encoded text carries line breaks.
 */
package com.sysalor.aiservice.util

import android.util.Base64

object Base64Util {

    @JvmStatic
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.DEFAULT)

    @JvmStatic
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
