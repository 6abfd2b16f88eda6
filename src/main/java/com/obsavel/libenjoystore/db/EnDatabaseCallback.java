/*
 * Declares an empty interface that asks nothing of its implementers.
 */
package com.obsavel.libenjoystore.db;

public interface EnDatabaseCallback {
}
