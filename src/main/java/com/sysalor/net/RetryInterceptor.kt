package com.sysalor.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again, up to maxRetries more times, while it fails with an I/O error or an
 * unsuccessful reply.
 */
class RetryInterceptor : Interceptor {

    var maxRetries = 3
    var retryCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            try {
                val response = chain.proceed(request)
                if (response.isSuccessful || attempt >= maxRetries) {
                    return response
                }
                response.close()
            } catch (e: IOException) {
                if (attempt >= maxRetries) throw e
            }
            attempt++
            synchronized(this) { retryCount++ }
        }
    }
}
