/*
 * Lazily builds one OkHttpClient shared by all callers, using double-checked locking. The outer
 * null check skips the lock once the client exists. The inner check stops two threads that both
 * saw null from each building a client. The client uses a 15-second connect timeout, 20-second
 * read and write timeouts, and retries on connection failure.
 */
package com.sysalor.material.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientHolder {
    public static volatile OkHttpClient client = null;//volatile禁止指令重排优化

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Full body logging is added only when the material API runs in debug mode.
                    if (com.sysalor.material.api.MaterialApi2Kt.isDebug()) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(loggingInterceptor);
                    }

                    builder.connectTimeout(15, TimeUnit.SECONDS);
                    builder.readTimeout(20, TimeUnit.SECONDS);
                    builder.writeTimeout(20, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);

                    // Written only after every builder option is set, so a thread reading the
                    // volatile field sees either null or a fully built client.
                    client = builder.build();
                }
            }
        }

        return client;
    }
}
