/*
 * Builds Retrofit service proxies for MaterialApi2.BASE_URL through a process-wide RetrofitFactory
 * singleton. Each createService call assembles a fresh OkHttp client and Retrofit instance, so
 * services from separate calls share no connection pool.
 */
package com.sysalor.net

import calladapter.CallAdapterFactory
import com.sysalor.material.api.MaterialApi2
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitFactory {
    companion object {
        /**
         * Kotlin lazy creates the factory once, on first access to instance, and synchronizes that
         * creation by default.
         */
        val lazyInstance = lazy { RetrofitFactory() }
        val instance by lazyInstance
    }

    fun <T> createService(clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
        // Keeps up to 20 idle connections and evicts each after 2 idle minutes.
        val okhttpBuilder = OkHttpClient.Builder()
            .connectionPool(ConnectionPool(20, 2, TimeUnit.MINUTES))
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Full request and response bodies are logged only when MaterialApi2.DEBUG is
                // true; otherwise nothing is logged.
                if (MaterialApi2.DEBUG) {
                    level = HttpLoggingInterceptor.Level.BODY
                } else {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            })
            .addInterceptor(RetryInterceptor().apply {
                this.maxRetries = 3
                this.retryCount = 0
            })
        val client = okhttpBuilder
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Retrofit asks call adapter factories in the order they were added, so CallAdapterFactory
        // sees each return type before ResourceCallAdapterFactory does.
        val service = retrofit.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .addCallAdapterFactory(ResourceCallAdapterFactory())
            .baseUrl(MaterialApi2.BASE_URL)
            .build()
            .create(clazz)
        return service
    }
}
