/*
 * Room data access for the RecentStickerBean table, implementing the interface against a
 * RoomDatabase. Inserts go through one reusable insertion adapter inside a transaction. The live
 * list query is rerun whenever the table is invalidated. The path lookup runs once per call and
 * builds at most one bean from the first row. All three paths map the file_path, use_count and
 * add_time columns to and from the bean the same way.
 */
package com.sysalor.editor.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.util.AppHelpers;
import app.editor.util.EditorUtils;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.sysalor.editor.bean.db.RecentStickerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecentStickerDao_Impl implements RecentStickerDao {
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and shared by every addRecentSticker call.
     */
    public final EntityInsertionAdapter<RecentStickerBean> __insertionAdapterOfRecentStickerBean;

    public RecentStickerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentStickerBean = new  EntityInsertionAdapter<RecentStickerBean>(__db) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the
                // new one is written, so adding the same sticker again overwrites it and does not
                // fail.
                return "INSERT OR REPLACE INTO `RecentStickerBean` (`file_path`,`use_count`,`add_time`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, RecentStickerBean value) {
                // Bind indexes 1 to 3 follow the column order in the INSERT above, and a null path
                // is stored as SQL NULL.
                if (value.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFilePath());
                }
                // The int use count is widened to long because SQLite integers are bound as long.
                statement.bindLong(2, (long) value.getUseCount());
                statement.bindLong(3, value.getAddTime());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // The table needs no type converters, so the list is always empty.
        return Collections.emptyList();
    }

    @Override
    public Object addRecentSticker(final RecentStickerBean recentStickerBean, Continuation<? super Unit> continuation) {
        return  CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If insert throws, endTransaction runs without setTransactionSuccessful and the
                // insert is rolled back, so no half-written row is left.
                RecentStickerDao_Impl.this.__db.beginTransaction();
                try {
                    RecentStickerDao_Impl.this.__insertionAdapterOfRecentStickerBean.insert(recentStickerBean);
                    RecentStickerDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecentStickerDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<RecentStickerBean>> getAllRecentStickers() {
        // The statement has no arguments, and it is reused on every recompute of the LiveData. It
        // is therefore released only in finalize and not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from recentstickerbean order by add_time desc limit 7", 0);
        // Recompute is triggered by invalidation of the recentstickerbean table, so any insert
        // through addRecentSticker makes observers receive the new top seven.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"recentstickerbean"}, new Callable<List<RecentStickerBean>>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<RecentStickerBean> call() throws Exception {
                Cursor _cursor = AppHelpers.queryCopyingCursor(RecentStickerDao_Impl.this.__db, _statement, false);
                try {
                    // Column indexes are resolved by name once per query, so the loop does not
                    // depend on the column order of select *.
                    int _cursorIndexOfFilePath = EditorUtils.getColumnIndexOrThrow(_cursor, "file_path");
                    int _cursorIndexOfUseCount = EditorUtils.getColumnIndexOrThrow(_cursor, "use_count");
                    int _cursorIndexOfAddTime = EditorUtils.getColumnIndexOrThrow(_cursor, "add_time");
                    // For example, with ten stored rows the LIMIT returns the seven newest by
                    // add_time, and the list is presized to seven.
                    List<RecentStickerBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        RecentStickerBean _item = new RecentStickerBean();
                        String tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            tmpFilePath = null;
                        } else {
                            tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        _item.setFilePath(tmpFilePath);
                        _item.setUseCount(_cursor.getInt(_cursorIndexOfUseCount));
                        _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws, while the shared statement
                    // stays open for later recomputes.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object getStickerByFilePath(final String filePath, Continuation<? super RecentStickerBean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from recentstickerbean where file_path=? limit 1", 1);
        // With a null path the query becomes file_path = NULL, which SQL never treats as true, so
        // the call completes with null even if rows with a null path exist.
        if (filePath == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filePath);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<RecentStickerBean>() {
            @Override // java.util.concurrent.Callable
            public RecentStickerBean call() throws Exception {
                RecentStickerBean _result;
                Cursor _cursor = AppHelpers.queryCopyingCursor(RecentStickerDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfFilePath = EditorUtils.getColumnIndexOrThrow(_cursor, "file_path");
                    int _cursorIndexOfUseCount = EditorUtils.getColumnIndexOrThrow(_cursor, "use_count");
                    int _cursorIndexOfAddTime = EditorUtils.getColumnIndexOrThrow(_cursor, "add_time");
                    // Only the first row is read, which matches the LIMIT 1 in the query, and an
                    // empty result gives null and not an empty bean.
                    if (_cursor.moveToFirst()) {
                        _result = new RecentStickerBean();
                        String tmpFilePath = null;
                        if (!_cursor.isNull(_cursorIndexOfFilePath)) {
                            tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        _result.setFilePath(tmpFilePath);
                        _result.setUseCount(_cursor.getInt(_cursorIndexOfUseCount));
                        _result.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the LiveData query, this statement is used once, so it is released
                    // together with the cursor.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
