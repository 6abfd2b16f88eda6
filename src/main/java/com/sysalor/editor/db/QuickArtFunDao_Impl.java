/*
 * Maps rows of the quickartfundbbean table to QuickArtFunDbBean objects and back, for a Room
 * database passed in at construction. Reads all run the same column-by-column mapping: look up
 * each column's position once, then copy every row into a new bean, turning SQL NULL into a null
 * string. Single-row lookups return null when nothing matches. List-based lookups and deletes
 * build an IN or NOT IN clause with one placeholder per id. Writes wrap their statement in a
 * database transaction. The coroutine variants hand a Callable to CoroutinesRoom, which runs it
 * off the caller and resumes the given Continuation with the result.
 */
package com.sysalor.editor.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;

import app.util.AppHelpers;

import com.sysalor.editor.bean.db.QuickArtFunDbBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.editor.util.EditorUtils;

/**
 * Every query in this class selects all columns and reads sort_id and quick_art_id as ints and the
 * other four columns as nullable strings, so the table's column names must stay in step with the
 * strings used here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickArtFunDao_Impl implements QuickArtFunDao {
    // Shared by every method, both for opening cursors and for opening and closing transactions.
    public final RoomDatabase database;

    // Built once in the constructor and reused by insert, so the INSERT statement text and its
    // binding order are defined in one place.
    public final EntityInsertionAdapter<QuickArtFunDbBean> insertionAdapter;

    public QuickArtFunDao_Impl(RoomDatabase database) {
        this.database = database;
        // createQuery and bind must agree on placeholder order: position 1 is sort_id, 2
        // quick_art_name, 3 quick_art_id, 4 list_image_url, 5 video_url, 6 simple_image_url.
        this.insertionAdapter = new EntityInsertionAdapter<QuickArtFunDbBean>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key or unique
                // constraint overwrites the stored row instead of failing the insert.
                return "INSERT OR REPLACE INTO `QuickArtFunDbBean` (`sort_id`,`quick_art_name`,`quick_art_id`,`list_image_url`,`video_url`,`simple_image_url`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuickArtFunDbBean value) {
                // The two int fields are bound as longs with no null check, since a primitive int
                // cannot be null.
                stmt.bindLong(1, value.getSortId());
                // Each string field is checked first and bound as SQL NULL when absent, so a bean
                // with no name still inserts.
                if (value.getQuickArtName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuickArtName());
                }
                stmt.bindLong(3, value.getQuickArtId());
                if (value.getListImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getListImageUrl());
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideoUrl());
                }
                if (value.getSimpleImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSimpleImageUrl());
                }
            }
        };
    }

    // Returns a Flow that runs the sorted full-table query and runs it again whenever the
    // quickartfundbbean table is reported as changed, emitting a fresh list each time.
    @Override
    @NotNull
    public Flow getAllQuickArtFlow() {
        final String _sql = "select * from quickartfundbbean order by sort_id asc";
        // The statement takes zero bind arguments because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array is what the Flow watches; a write to any other table does not
        // re-run this query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"quickartfundbbean"}, new Callable<List<QuickArtFunDbBean>>() {
            @Override
            public List<QuickArtFunDbBean> call() throws Exception {
                // The Callable may run many times over the Flow's life, so the same statement is
                // reused for every run and only the cursor is opened and closed per run.
                final Cursor _cursor = AppHelpers.query(database, _statement, false);
                try {
                    // Column positions are fetched once before the loop so each row is read by
                    // index rather than by name.
                    final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
                    final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
                    final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
                    final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
                    final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
                    // The list is sized to the cursor's row count up front; an empty table gives
                    // an empty list, never null.
                    final List<QuickArtFunDbBean> _result = new ArrayList<QuickArtFunDbBean>(_cursor.getCount());
                    // moveToNext starts before the first row, so this loop visits every row
                    // exactly once in sort_id order.
                    while(_cursor.moveToNext()) {
                        final QuickArtFunDbBean _item;
                        _item = new QuickArtFunDbBean();
                        final int _tmpSortId;
                        // The int columns are read directly, while every string column below goes
                        // through an isNull check so a stored NULL becomes a null field.
                        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        _item.setSortId(_tmpSortId);
                        final String _tmpQuickArtName;
                        if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                            _tmpQuickArtName = null;
                        } else {
                            _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                        }
                        _item.setQuickArtName(_tmpQuickArtName);
                        final int _tmpQuickArtId;
                        _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                        _item.setQuickArtId(_tmpQuickArtId);
                        final String _tmpListImageUrl;
                        if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                            _tmpListImageUrl = null;
                        } else {
                            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                        }
                        _item.setListImageUrl(_tmpListImageUrl);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmpSimpleImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                            _tmpSimpleImageUrl = null;
                        } else {
                            _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                        }
                        _item.setSimpleImageUrl(_tmpSimpleImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing here releases the cursor even when mapping a row throws, while the
                    // statement stays alive for the next emission.
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, because the Flow may
            // still call it again after any single run ends.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    // Suspending one-shot read of the whole table in ascending sort_id order; unlike
    // getAllQuickArtFlow it returns a single list and does not watch for changes.
    @Override
    @Nullable
    public Object getAllQuickArt(Continuation<? super List<QuickArtFunDbBean>> continuation) {
        final String _sql = "select * from quickartfundbbean order by sort_id asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is created here and handed to CoroutinesRoom.execute along with the
        // continuation.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument runs the query outside a transaction, which suits a single read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuickArtFunDbBean>>() {
            @Override
            public List<QuickArtFunDbBean> call() throws Exception {
                final Cursor _cursor = AppHelpers.query(database, _statement, false);
                try {
                    final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
                    final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
                    final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
                    final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
                    final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
                    // An empty table yields an empty list, not null.
                    final List<QuickArtFunDbBean> _result = new ArrayList<QuickArtFunDbBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuickArtFunDbBean _item;
                        _item = new QuickArtFunDbBean();
                        final int _tmpSortId;
                        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        _item.setSortId(_tmpSortId);
                        final String _tmpQuickArtName;
                        if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                            _tmpQuickArtName = null;
                        } else {
                            _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                        }
                        _item.setQuickArtName(_tmpQuickArtName);
                        final int _tmpQuickArtId;
                        _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                        _item.setQuickArtId(_tmpQuickArtId);
                        final String _tmpListImageUrl;
                        if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                            _tmpListImageUrl = null;
                        } else {
                            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                        }
                        _item.setListImageUrl(_tmpListImageUrl);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmpSimpleImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                            _tmpSimpleImageUrl = null;
                        } else {
                            _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                        }
                        _item.setSimpleImageUrl(_tmpSimpleImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Unlike the Flow variant, the statement is released right after its one use,
                    // since this Callable runs only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Blocking lookup by quick_art_id that runs on the calling thread and returns the first
    // matching row, or null if there is none.
    @Override
    @Nullable
    public QuickArtFunDbBean getQuickArtByIdNormal(final int id) {
        // The single placeholder is bound with the id argument, so the id value never becomes part
        // of the SQL text.
        final String _sql = "select * from quickartfundbbean where quick_art_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind positions are 1-based, so the only argument goes at index 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room asserts here that the caller is not inside a suspending transaction, because this
        // blocking read would run outside it on the current thread.
        database.assertNotSuspendingTransaction();
        // The cursor is opened on the calling thread, so calling this from a thread that must not
        // block will stall it until the query finishes.
        final Cursor _cursor = AppHelpers.query(database, _statement, false);
        try {
            final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
            final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
            final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
            final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
            final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
            final QuickArtFunDbBean _result;
            // Only the first row is mapped; if more than one row shares the id, for example ids 5
            // and 5, the later ones are ignored.
            if(_cursor.moveToFirst()) {
                _result = new QuickArtFunDbBean();
                final int _tmpSortId;
                _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                _result.setSortId(_tmpSortId);
                final String _tmpQuickArtName;
                if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                    _tmpQuickArtName = null;
                } else {
                    _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                }
                _result.setQuickArtName(_tmpQuickArtName);
                final int _tmpQuickArtId;
                _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                _result.setQuickArtId(_tmpQuickArtId);
                final String _tmpListImageUrl;
                if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                    _tmpListImageUrl = null;
                } else {
                    _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                }
                _result.setListImageUrl(_tmpListImageUrl);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _result.setVideoUrl(_tmpVideoUrl);
                final String _tmpSimpleImageUrl;
                if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                    _tmpSimpleImageUrl = null;
                } else {
                    _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                }
                _result.setSimpleImageUrl(_tmpSimpleImageUrl);
            } else {
                // No matching row gives null rather than an empty bean, so callers must null-check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are returned in finally, so an exception
            // while mapping does not leak either.
            _cursor.close();
            _statement.release();
        }
    }

    // Suspending form of getQuickArtByIdNormal with the same first-row-or-null result, but run
    // through CoroutinesRoom.execute instead of on the caller's thread.
    @Override
    @Nullable
    public Object getQuickArtById(final int id,
            Continuation<? super QuickArtFunDbBean> continuation) {
        final String _sql = "select * from quickartfundbbean where quick_art_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound before the Callable is created, so the query uses the id value from the
        // moment of the call.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<QuickArtFunDbBean>() {
            @Override
            public QuickArtFunDbBean call() throws Exception {
                final Cursor _cursor = AppHelpers.query(database, _statement, false);
                try {
                    final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
                    final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
                    final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
                    final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
                    final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
                    final QuickArtFunDbBean _result;
                    // An empty cursor leaves the result null, which becomes the value the
                    // continuation resumes with.
                    if(_cursor.moveToFirst()) {
                        _result = new QuickArtFunDbBean();
                        final int _tmpSortId;
                        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        _result.setSortId(_tmpSortId);
                        final String _tmpQuickArtName;
                        if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                            _tmpQuickArtName = null;
                        } else {
                            _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                        }
                        _result.setQuickArtName(_tmpQuickArtName);
                        final int _tmpQuickArtId;
                        _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                        _result.setQuickArtId(_tmpQuickArtId);
                        final String _tmpListImageUrl;
                        if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                            _tmpListImageUrl = null;
                        } else {
                            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                        }
                        _result.setListImageUrl(_tmpListImageUrl);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _result.setVideoUrl(_tmpVideoUrl);
                        final String _tmpSimpleImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                            _tmpSimpleImageUrl = null;
                        } else {
                            _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                        }
                        _result.setSimpleImageUrl(_tmpSimpleImageUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Suspending fetch of every row whose quick_art_id appears in the given list, with no ORDER
    // BY, so row order is whatever SQLite returns.
    @Override
    @Nullable
    public Object getQuickArtByIds(final List<Integer> quickArtIds,
            Continuation<? super List<QuickArtFunDbBean>> continuation) {
        // The IN list is built at call time because its length depends on the input; only the
        // opening parenthesis is in the fixed text.
        final StringBuilder _stringBuilder = new StringBuilder("select * from quickartfundbbean where quick_art_id in (");
        final int _inputSize = quickArtIds.size();
        // One placeholder is appended per id, for example ids [3, 7] give "... in (?,?)"; an empty
        // list gives "in ()", which SQLite evaluates as false and so returns no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size because the query has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids bind in list order starting at 1, so [3, 7] binds 3 to position 1 and 7 to position
        // 2; duplicates just repeat a value and do not duplicate rows.
        for (Integer _item : quickArtIds) {
            // A null id binds SQL NULL, which never equals any stored id, so it matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The statement is fully bound before this Callable is built, so later changes to
        // quickArtIds do not affect the query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuickArtFunDbBean>>() {
            @Override
            public List<QuickArtFunDbBean> call() throws Exception {
                final Cursor _cursor = AppHelpers.query(database, _statement, false);
                try {
                    final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
                    final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
                    final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
                    final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
                    final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
                    // The result holds one bean per matching row and is empty when no ids match.
                    final List<QuickArtFunDbBean> _result = new ArrayList<QuickArtFunDbBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuickArtFunDbBean _item;
                        _item = new QuickArtFunDbBean();
                        final int _tmpSortId;
                        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        _item.setSortId(_tmpSortId);
                        final String _tmpQuickArtName;
                        if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                            _tmpQuickArtName = null;
                        } else {
                            _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                        }
                        _item.setQuickArtName(_tmpQuickArtName);
                        final int _tmpQuickArtId;
                        _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                        _item.setQuickArtId(_tmpQuickArtId);
                        final String _tmpListImageUrl;
                        if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                            _tmpListImageUrl = null;
                        } else {
                            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                        }
                        _item.setListImageUrl(_tmpListImageUrl);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmpSimpleImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                            _tmpSimpleImageUrl = null;
                        } else {
                            _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                        }
                        _item.setSimpleImageUrl(_tmpSimpleImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Suspending fetch of every row whose quick_art_id is absent from the given list, again with
    // no ORDER BY.
    @Override
    @Nullable
    public Object getQuickArtNotEqualIds(final List<Integer> quickArtIds,
            Continuation<? super List<QuickArtFunDbBean>> continuation) {
        // The NOT IN list is filled the same way as in getQuickArtByIds, so an empty input gives
        // "not in ()", which is true for every row and returns the whole table.
        final StringBuilder _stringBuilder = new StringBuilder("select * from quickartfundbbean where quick_art_id not in (");
        final int _inputSize = quickArtIds.size();
        // The number of placeholders written must equal the number of values bound in the loop
        // below, or the statement's argument count will not line up.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : quickArtIds) {
            // A NULL inside NOT IN makes the condition unknown for every row under SQL's
            // three-valued logic, so a single null id makes this query return no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs outside a transaction like the other reads; the cursor and statement are both freed
        // in the finally block.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuickArtFunDbBean>>() {
            @Override
            public List<QuickArtFunDbBean> call() throws Exception {
                final Cursor _cursor = AppHelpers.query(database, _statement, false);
                try {
                    final int _cursorIndexOfSortId = EditorUtils.getColumnIndexOrThrow(_cursor, "sort_id");
                    final int _cursorIndexOfQuickArtName = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_name");
                    final int _cursorIndexOfQuickArtId = EditorUtils.getColumnIndexOrThrow(_cursor, "quick_art_id");
                    final int _cursorIndexOfListImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "list_image_url");
                    final int _cursorIndexOfVideoUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfSimpleImageUrl = EditorUtils.getColumnIndexOrThrow(_cursor, "simple_image_url");
                    final List<QuickArtFunDbBean> _result = new ArrayList<QuickArtFunDbBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuickArtFunDbBean _item;
                        _item = new QuickArtFunDbBean();
                        final int _tmpSortId;
                        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        _item.setSortId(_tmpSortId);
                        final String _tmpQuickArtName;
                        if (_cursor.isNull(_cursorIndexOfQuickArtName)) {
                            _tmpQuickArtName = null;
                        } else {
                            _tmpQuickArtName = _cursor.getString(_cursorIndexOfQuickArtName);
                        }
                        _item.setQuickArtName(_tmpQuickArtName);
                        final int _tmpQuickArtId;
                        _tmpQuickArtId = _cursor.getInt(_cursorIndexOfQuickArtId);
                        _item.setQuickArtId(_tmpQuickArtId);
                        final String _tmpListImageUrl;
                        if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
                            _tmpListImageUrl = null;
                        } else {
                            _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
                        }
                        _item.setListImageUrl(_tmpListImageUrl);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmpSimpleImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSimpleImageUrl)) {
                            _tmpSimpleImageUrl = null;
                        } else {
                            _tmpSimpleImageUrl = _cursor.getString(_cursorIndexOfSimpleImageUrl);
                        }
                        _item.setSimpleImageUrl(_tmpSimpleImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Suspending bulk insert that writes the whole list inside one transaction, so either every
    // row is stored or, if any insert throws, none are.
    @Override
    @Nullable
    public Object insert(final List<QuickArtFunDbBean> list,
            Continuation<? super Unit> continuation) {
        // The true argument asks CoroutinesRoom to run this as a transactional write, and the
        // explicit begin and end below mark the transaction's bounds.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each bean is bound with the adapter's fixed column order and inserted with
                    // replace-on-conflict; an empty list inserts nothing and still commits.
                    insertionAdapter.insert(list);
                    // Marking success before the return is what lets endTransaction commit; if
                    // insert throws, this line is skipped and endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs on every path, so the transaction is never left open
                    // after an exception.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Suspending delete of every row whose quick_art_id is in the given list, run as one
    // transaction.
    @Override
    @Nullable
    public Object deleteByIds(final List<Integer> quickArtIds,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built inside the Callable, so the list is read when the write runs,
                // not when the method is called.
                StringBuilder _stringBuilder = new StringBuilder("delete from quickartfundbbean where quick_art_id in (");
                final int _inputSize;
                _inputSize = quickArtIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql;
                _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt;
                // The statement is compiled against the database directly rather than taken from
                // the query pool, since a delete returns no cursor.
                _stmt = database.compileStatement(_sql);
                int _argIndex;
                _argIndex = 1;
                // Binding follows the same 1-based order as the placeholders; a null id binds NULL
                // and deletes nothing for that slot.
                for (Integer _item : quickArtIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex ++;
                }
                // The transaction is opened after binding, so only the execution itself happens
                // inside it.
                database.beginTransaction();
                try {
                    // The count of deleted rows is not passed on; callers learn only that the call
                    // finished, and an empty list deletes nothing because "in ()" is false.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Closing the transaction here rolls back the delete if executeUpdateDelete
                    // threw before success was marked.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Suspending delete of every row whose quick_art_id is not in the given list, which keeps only
    // the listed ids.
    @Override
    @Nullable
    public Object deleteNotEqualId(final List<Integer> quickArtIds,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // With an empty list the clause becomes "not in ()", which is true for every row,
                // so the whole table is cleared.
                StringBuilder _stringBuilder = new StringBuilder("delete from quickartfundbbean where quick_art_id not in (");
                final int _inputSize;
                _inputSize = quickArtIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql;
                _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt;
                // Compiled fresh on each call because the placeholder count changes with the list
                // size.
                _stmt = database.compileStatement(_sql);
                int _argIndex;
                _argIndex = 1;
                // A null element makes NOT IN unknown for every row, so no rows are deleted in
                // that case.
                for (Integer _item : quickArtIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex ++;
                }
                // The delete is wrapped in a transaction so a failure part way leaves the table
                // unchanged.
                database.beginTransaction();
                try {
                    // The affected-row count is discarded, as in deleteByIds.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Lists the type converters these queries depend on; all six columns map straight to int or
    // String, so none are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
