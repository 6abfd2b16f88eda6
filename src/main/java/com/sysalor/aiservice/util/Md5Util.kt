package com.sysalor.aiservice.util

import java.security.MessageDigest

object Md5Util {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    @JvmStatic
    fun encoderByMd5(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }
}
