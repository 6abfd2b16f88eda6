/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.obsavel.libenjoystore.db;

public abstract class EnDaoBase {
}
