/*
 * A Retrofit interface for the theme endpoints. GET calls send parameters as a query map, and POST
 * calls marked @FormUrlEncoded send them as form fields. Most calls return RxJava Observables.
 * favor is a Kotlin suspend function as seen from Java, so it takes a Continuation and returns
 * Object.
 */
package com.sysalor.material.api;

import io.reactivex.Observable;

import com.sysalor.material.bean.Theme;
import com.sysalor.material.bean.ThemeInfo;
import com.sysalor.material.bean.ThemePkg;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ThemeApi {

    @GET("appMagicCutApi/v1.0.1/themePackage")
    @NotNull
    Observable<ThemePkg> getThemePackage(@QueryMap @NotNull Map<String, String> params);

    @NotNull
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.1/theme")
    Observable<Theme> getTheme(@FieldMap @NotNull Map<String, String> params);

    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/getThemesInfo")
    @NotNull
    Observable<ThemeInfo> getThemesInfo(@FieldMap @NotNull Map<String, String> params);

    /**
     * Returns Object because a suspend call may return a suspension marker instead of the
     * ResponseBody, so call it from a coroutine rather than directly from Java.
     */
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/favor")
    @Nullable
    Object favor(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super ResponseBody> $completion);

    @GET
    @Streaming
    @NotNull
    Observable<ResponseBody> downLoadFile(@Url @NotNull String fileUrl);

    /**
     * Same result type and path name as getThemePackage, but sent as form-encoded POST to a
     * different version segment.
     */
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.4/themePackage")
    @NotNull
    Observable<ThemePkg> getThemePkg104(@FieldMap @NotNull Map<String, String> params);
}
