/*
 * Groups suspending database operations on EnDatabaseBase records: insert, update and delete each
 * take one record or an array, query and queryMulti take SQL text, and callers must be coroutines
 * or other suspend functions.
 */
package com.obsavel.libenjoystore.db

class EnStoreDb {
    suspend fun insertData(data: EnDatabaseBase) {

    }

    suspend fun inserts(entities: Array<EnDatabaseBase>) {

    }

    suspend fun queryMulti(sql: String) {

    }

    suspend fun query(sql: String) {

    }

    suspend fun update(data: EnDatabaseBase) {

    }

    suspend fun updates(entities: Array<EnDatabaseBase>) {

    }

    suspend fun insertIfNotExists(data: EnDatabaseBase) {

    }

    suspend fun delete(data: EnDatabaseBase) {

    }

    suspend fun deletes(entities: Array<EnDatabaseBase>) {

    }
}
