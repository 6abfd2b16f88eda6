/*
 * Declares binding of blob, double, long, null and string values into a compiled SQL program, each
 * by parameter index; the program is closeable when done.
 */
package app.database;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
     void bindBlob(int index, byte[] value);

     void bindDouble(int index, double value);

     void bindLong(int index, long value);

     void bindNull(int index);

     void bindString(int index, String value);
}
