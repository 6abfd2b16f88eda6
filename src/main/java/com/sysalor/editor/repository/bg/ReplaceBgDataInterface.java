/*
 * Declares the data source for background replacement: getData returns a page of BgBean items for
 * an assets path as an RxJava Observable, and getBitmap has the Java shape of a Kotlin suspend
 * function that resolves one bean to a pair of bitmaps.
 */
package com.sysalor.editor.repository.bg;

import io.reactivex.Observable;

import android.graphics.Bitmap;

import com.sysalor.editor.bean.bg.BgBean;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReplaceBgDataInterface {

    @NotNull
    Observable<List<BgBean>> getData(@NotNull String assetsPath, int page, int pageSize);

    /**
     * As with any suspend function seen from Java, the caller passes a Continuation and the return
     * value is either the Pair or the coroutine suspension marker.
     */
    @Nullable
    Object getBitmap(@NotNull BgBean bgBean, @NotNull Continuation<? super Pair<Bitmap, Bitmap>> continuation);
}
