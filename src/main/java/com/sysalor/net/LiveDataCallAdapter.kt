/*
 * Retrofit asks responseType for the body type to convert to and calls adapt with each Call, so
 * every Call gets its own LiveData holding it.
 */
package com.sysalor.net

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call once the LiveData gets its first observer and posts the ApiResource it gives.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResource<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResource<R>> {
        return object : LiveData<ApiResource<R>>() {
            /**
             * onActive fires again whenever observers return after all had left; this flag
             * enqueues the call only the first time, so this LiveData never refetches.
             */
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue works from whichever thread runs the callback; an
                            // unsuccessful HTTP reply also arrives here and becomes an error
                            // ApiResource.
                            postValue(ApiResource.create(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResource.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
