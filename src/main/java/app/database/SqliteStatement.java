/*
 * Adds execution to binding: plain execution, insert returning a long, update or delete returning
 * a count, and single-value queries.
 */
package app.database;

public interface SqliteStatement extends SqliteProgram {
     void execute();

     long executeInsert();

     int executeUpdateDelete();

     long simpleQueryForLong();

     String simpleQueryForString();
}
