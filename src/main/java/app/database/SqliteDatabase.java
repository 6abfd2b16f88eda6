/*
 * Declares a closeable SQLite database handle covering transactions, raw SQL with or without bound
 * arguments, compiled statements, table insert, update and delete with a conflict-algorithm code,
 * cursor queries, and settings such as page size, locale and version. A query can be plain SQL
 * text or a SqliteQuery. A SqliteQuery supplies its SQL and binds its own arguments into a
 * SqliteProgram. compileStatement returns a SqliteStatement, which is also a SqliteProgram, so
 * both paths share the same binding methods. Only signatures are declared here; behaviour belongs
 * to the implementations.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

public interface SqliteDatabase extends Closeable {
     void beginTransaction();

     SqliteStatement compileStatement(String sql);

     void endTransaction();

     void execSqlNoArgs(String sql);

     void executeSql(String sql, Object[] bindArgs);

     List getAttachedDatabases();

     long getMaximumSize();

     long getPageSize();

     String getPath();

     int getVersion();

     boolean hasFeature(int feature);

     long insert(String table, int conflictAlgorithm, ContentValues values);

     boolean inTransaction();

     boolean isDatabaseLocked();

     boolean isLocked();

     boolean isOpen();

     boolean isReadOnly();

     boolean isWriteAheadLoggingEnabled();

     void release();

     Cursor query(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);

     Cursor query(SqliteQuery sqliteQuery);

     Cursor query(String sql);

     int delete(String table, String whereClause, Object[] whereArgs);

     void setForeignKeyConstraintsEnabled(boolean enabled);

     void setLocale(Locale locale);

     void setMaxSqlCacheSize(int cacheSize);

     long setMaximumSize(long numBytes);

     void setPageSize(long numBytes);

     void setTransactionSuccessful();

     void setVersion(int version);

     boolean yieldIfContendedSafely();

     int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);
}
