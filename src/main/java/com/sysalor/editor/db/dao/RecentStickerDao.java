/*
 * Room data-access contract for recently used stickers: a live list of recent entries, a suspend
 * lookup by file path, and a suspend insert that keeps stickers ordered by add time.
 */
package com.sysalor.editor.db.dao;

import androidx.lifecycle.LiveData;

import com.sysalor.editor.bean.db.RecentStickerBean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecentStickerDao {
    @NotNull
    LiveData<List<RecentStickerBean>> getAllRecentStickers();

    @Nullable
    Object getStickerByFilePath(@NotNull String filePath, @NotNull Continuation<? super RecentStickerBean> continuation);

    @Nullable
    Object addRecentSticker(@NotNull RecentStickerBean recentStickerBean, @NotNull Continuation<? super Unit> continuation);
}
