/*
 * Keeps one public static database reference that any code can read or replace; it starts null.
 */
package com.obsavel.libenjoystore.db;

public abstract class EnDatabaseHolder {
    public static EnBaseDatabase database;
}
