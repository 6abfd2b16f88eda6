package com.sysalor.editor.db;

import com.sysalor.editor.bean.db.QuickArtFunDbBean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a Continuation are Kotlin suspend functions. Their result arrives through the
 * continuation, and the returned Object may only be a suspension marker.
 */
public interface QuickArtFunDao {

    @NotNull
    Flow getAllQuickArtFlow();

    @Nullable
    Object getAllQuickArt(@NotNull Continuation<? super List<QuickArtFunDbBean>> continuation);

    /**
     * Blocking variant. It runs on the caller's thread and returns null when no row matches the
     * id.
     */
    @Nullable
    QuickArtFunDbBean getQuickArtByIdNormal(int id);

    @Nullable
    Object getQuickArtById(int id, @NotNull Continuation<? super QuickArtFunDbBean> continuation);

    @Nullable
    Object getQuickArtByIds(@NotNull final List<Integer> quickArtIds, @NotNull Continuation<? super List<QuickArtFunDbBean>> continuation);

    @Nullable
    Object getQuickArtNotEqualIds(@NotNull final List<Integer> quickArtIds, @NotNull Continuation<? super List<QuickArtFunDbBean>> continuation);

    @Nullable
    Object insert(@NotNull final List<QuickArtFunDbBean> list, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteByIds(@NotNull final List<Integer> quickArtIds, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteNotEqualId(@NotNull final List<Integer> quickArtIds, @NotNull Continuation<? super Unit> continuation);
}
