/*
 * Retrofit declarations for the editor's server calls, covering A/B config, ad config and
 * ad-display reports, user creation and activity, analytics, usage counting, favourites, themes,
 * online photos and file download. Calls whose last parameter is a Continuation are Kotlin suspend
 * functions that return through it. The others return RxJava Single or Observable streams.
 * Relative paths come from Apis constants or literals and are resolved against the Retrofit base
 * URL.
 */
package com.sysalor.editor.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.sysalor.editor.bean.FontListItemBean;
import com.sysalor.material.bean.ThemePkg;
import com.sysalor.editor.bean.ad.AdConfigBean;
import com.sysalor.editor.bean.ad.AdisplayReportBean;
import com.sysalor.editor.bean.gallery.PixaBayImageDataBean;
import com.sysalor.editor.bean.user.BaseBean;
import com.sysalor.editor.bean.user.UserBean;
import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/abtesting")
    @NotNull
    Single<JsonObject> abTestConfig(@FieldMap @NotNull Map<String, String> params);

    @FormUrlEncoded
    @Nullable
    @POST(Apis.API_AD_DISPLAY_REPORT)
    Object adisplayReport(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super AdisplayReportBean> continuation);

    @GET(Apis.API_USER_ID)
    @Nullable
    Object createUserId(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<? super UserBean> continuation);

    @GET(Apis.API_ACTIVE_USER)
    @Nullable
    Object getActiveUser(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<? super BaseBean> continuation);

    @GET
    @Nullable
    Object uploadAnalysis(@Url @NotNull String url, @Query("platId") @NotNull String platId, @Query("pkgName") @NotNull String pkgName, @Query("func") @NotNull String func, @Query("type") @NotNull String type, @NotNull Continuation<? super Unit> continuation);

    /**
     * The shared map and the three named fields are all sent together as one form body.
     */
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/reckon")
    @NotNull
    Single<BaseBean> reckon(@FieldMap @NotNull Map<String, String> map, @Field("mId") @NotNull String mId, @Field("mType") int mType, @Field("page") @NotNull String page);

    /**
     * A null url is allowed by the annotation; what Retrofit does with it is left to the library.
     */
    @NotNull
    @GET
    Single<PixaBayImageDataBean> getOnlinePhoto(@Url() @Nullable String url);

    @NotNull
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url @NotNull String url);

    @GET(Apis.API_THEME_100)
    @NotNull
    Observable<FontListItemBean> getTheme100(@QueryMap @NotNull Map<String, String> map);

    @GET(Apis.API_THEME_PKG_100)
    @NotNull
    Observable<ThemePkg> getThemePkg100(@QueryMap @NotNull Map<String, String> map);

    @GET(Apis.API_THEME_PKG_104)
    @NotNull
    Observable<ThemePkg> getThemePkg104(@QueryMap @NotNull Map<String, String> map);

    @FormUrlEncoded
    @Nullable
    @POST(Apis.API_AD_CONFIGS)
    Object getAdConfigs(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super AdConfigBean> continuation);

    @FormUrlEncoded
    @Nullable
    @POST("appMagicCutApi/v1.0.1/favor")
    Object materialLike(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super ResponseBody> continuation);
}
