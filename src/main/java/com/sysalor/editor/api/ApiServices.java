/*
 * Suspend-style Retrofit declaration that streams a file from a full URL.
 */
package com.sysalor.editor.api;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServices {
    //下载文件
    @GET()
    @Streaming
    @Nullable
    Object downLoadFile(@Url @NotNull String url, @NotNull Continuation<? super ResponseBody> continuation);
}
