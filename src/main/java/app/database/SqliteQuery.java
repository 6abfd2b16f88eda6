/*
 * Pairs SQL text with a callback that binds that query's arguments into a SqliteProgram.
 */
package app.database;

public interface SqliteQuery {
     void bindTo(SqliteProgram sqliteProgram);

     String getSql();
}
