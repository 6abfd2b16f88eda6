/*
 * Room generates the SQL access to the subscriptions table from these declarations.
 */
package com.sysalor.googlepay.data.disk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sysalor.googlepay.data.SubscriptionStatus

@Dao
interface SubscriptionStatusDao {

    /**
     * Not a suspend function, so it blocks its caller; Room rejects it on the main thread unless
     * the builder allows that.
     */
    @Query("SELECT * FROM subscriptions")
    fun getAll(): List<SubscriptionStatus>

    /**
     * REPLACE: a row with the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(status: SubscriptionStatus)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(statusList: List<SubscriptionStatus>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()
}
