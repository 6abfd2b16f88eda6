/*
 * Holds one process-wide Retrofit instance wired with a custom call adapter, a Gson converter and
 * the shared HTTP client from HttpClientHolder. Services are created from that instance, either
 * for a given URL or for the base URL from BaseContext.
 */
package com.sysalor.editor.manager;

import com.sysalor.common.BaseContext;
import com.sysalor.editor.api.ApiService;
import com.sysalor.material.api.HttpClientHolder;

import calladapter.CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static Retrofit retrofit;

    /**
     * Double-checked locking builds the instance only on the first call. The url given then
     * becomes the permanent base URL, and later calls with a different url still receive the first
     * instance.
     */
    public static Retrofit getRetrofit(String url) {
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(url)
                            .addCallAdapterFactory(new CallAdapterFactory())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(HttpClientHolder.getClient())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Each call asks Retrofit for a fresh ApiService proxy; only the underlying Retrofit instance
     * is shared.
     */
    public static ApiService getService(String url) {
        return getRetrofit(url)
                .create(ApiService.class);
    }

    public static ApiService getService() {
        return getRetrofit(BaseContext.getBaseUrl())
                .create(ApiService.class);
    }
}
