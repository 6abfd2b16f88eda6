/*
 * Declares the Retrofit HTTP calls the AI service uses: form posts for bucket info, an id and free
 * counts, multipart uploads, a GET carrying analysis query parameters, result fetches and file
 * downloads. Every method takes its full address through @Url, and most are Kotlin suspend
 * functions, with RxJava Observable twins for an upload, a result fetch and a download.
 */
package com.sysalor.aiservice.api;

import io.reactivex.Observable;

import com.sysalor.aiservice.bean.AIServiceBean;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function looks from
     * Java; the map entries are sent as a form-encoded body.
     */
    @FormUrlEncoded
    @POST
    Object getBucketInfo(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> args, @NotNull Continuation<? super AIServiceBean> $completion);


    @FormUrlEncoded
    @POST
    Object getUuid(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> args, @NotNull Continuation<? super AIServiceBean> $completion);

    @FormUrlEncoded
    @POST
    Object getFreeCount(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> args, @NotNull Continuation<? super AIServiceBean> $completion);

    /**
     * Each list entry becomes one part of a multipart body; the Observable variant below sends the
     * same shape but emits the reply through RxJava instead of suspending.
     */
    @Multipart
    @POST
    Object uploadToService(@Url @Nullable String url, @Part @NotNull List<MultipartBody.Part> parts, @NotNull Continuation<? super AIServiceBean> $completion);

    @Multipart
    @POST
    @NotNull
    Observable<AIServiceBean> uploadImageToService(@Url @Nullable String url, @Part @NotNull List<MultipartBody.Part> parts);

    /**
     * Each string argument becomes one named query parameter appended to the given address.
     */
    @GET
    Object uploadAnalysis(@Url @NotNull String url, @Query("platId") @NotNull String platId, @Query("pkgName") @NotNull String pkgName, @Query("func") @NotNull String func, @Query("type") @NotNull String type, @NotNull Continuation<? super AIServiceBean> $completion);

    @POST
    Object getServiceResult(@Url @NotNull String url, @NotNull Continuation<? super AIServiceBean> $completion);

    /**
     * Streaming hands back the body without buffering it in memory, so the caller reads and closes
     * the ResponseBody itself.
     */
    @GET
    @Streaming
    Object downLoadFile(@Url @NotNull String url, @NotNull Continuation<? super ResponseBody> $completion);

    @POST
    @NotNull
    Observable<AIServiceBean> getServiceImage(@Url @NotNull String url);

    @GET
    @Streaming
    @NotNull
    Observable<ResponseBody> downLoadFileObservable(@Url @NotNull String url);
}
