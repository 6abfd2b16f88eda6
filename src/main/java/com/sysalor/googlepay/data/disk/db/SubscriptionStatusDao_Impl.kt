/*
 * Maps rows of the subscriptions table to SubscriptionStatus objects and back, for the
 * SubscriptionStatusDao interface. Writes go through one insertion adapter that binds the eight
 * columns in a fixed order. Deletes go through one shared DELETE statement. Both are built on __db
 * and reused across calls. getAll blocks the caller's thread and reads columns by name, while
 * insert, insertAll and deleteAll suspend and hand their work to CoroutinesRoom inside a database
 * transaction.
 */
package com.sysalor.googlepay.data.disk.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.sysalor.googlepay.data.SubscriptionStatus
import java.util.concurrent.Callable

/**
 * Room-style implementation of SubscriptionStatusDao over the `subscriptions` table.
 */
class SubscriptionStatusDao_Impl(private val __db: RoomDatabase) : SubscriptionStatusDao {

    /**
     * One adapter serves both insert and insertAll, so a change to the column list or the bind
     * order affects both writes.
     */
    private val __insertionAdapterOfSubscriptionStatus = object : EntityInsertionAdapter<SubscriptionStatus>(__db) {
        // nullif turns a primaryKey of 0 into NULL. For example, a new SubscriptionStatus with
        // primaryKey 0 is stored with NULL in that column, while a nonzero key that matches a
        // stored row replaces that row, because of OR REPLACE.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`productId`,`productType`,`orderId`,`purchaseTime`,`purchaseToken`,`vipStatus`,`notificationType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        // The placeholder numbers 1 to 8 must follow the column order in createQuery. Two swapped
        // indices would store each value in the other's column without any error.
        override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionStatus) {
            statement.bindLong(1, entity.primaryKey.toLong())
            statement.bindString(2, entity.productId)
            statement.bindLong(3, entity.productType.toLong())
            statement.bindString(4, entity.orderId)
            statement.bindLong(5, entity.purchaseTime)
            statement.bindString(6, entity.purchaseToken)
            statement.bindLong(7, entity.vipStatus.toLong())
            statement.bindLong(8, entity.notificationType.toLong())
        }
    }

    /**
     * A single compiled statement is handed out by acquire and must be returned with release after
     * each use.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM subscriptions"
    }

    /**
     * Blocks until every row is read. An empty table gives an empty list, not null.
     */
    override fun getAll(): List<SubscriptionStatus> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0)
        // Throws when called from inside a suspending Room transaction, so this blocking read
        // cannot run there.
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // Indices are looked up by column name, so the column order of SELECT * does not
            // matter. A missing column throws here, before any row is read.
            val _cursorIndexOfPrimaryKey = getColumnIndexOrThrow(_cursor, "primaryKey")
            val _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId")
            val _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType")
            val _cursorIndexOfOrderId = getColumnIndexOrThrow(_cursor, "orderId")
            val _cursorIndexOfPurchaseTime = getColumnIndexOrThrow(_cursor, "purchaseTime")
            val _cursorIndexOfPurchaseToken = getColumnIndexOrThrow(_cursor, "purchaseToken")
            val _cursorIndexOfVipStatus = getColumnIndexOrThrow(_cursor, "vipStatus")
            val _cursorIndexOfNotificationType = getColumnIndexOrThrow(_cursor, "notificationType")
            // Sized from the row count, so the list does not grow while it is filled.
            val _result = ArrayList<SubscriptionStatus>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = SubscriptionStatus()
                _item.primaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey)
                _item.productId = _cursor.getString(_cursorIndexOfProductId)
                _item.productType = _cursor.getInt(_cursorIndexOfProductType)
                _item.orderId = _cursor.getString(_cursorIndexOfOrderId)
                _item.purchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime)
                _item.purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
                _item.vipStatus = _cursor.getInt(_cursorIndexOfVipStatus)
                _item.notificationType = _cursor.getInt(_cursorIndexOfNotificationType)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override suspend fun insert(status: SubscriptionStatus) {
        // The true flag asks Room to run the block as a transaction. The explicit begin, success
        // and end calls make the insert commit, or roll back if it throws.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfSubscriptionStatus.insert(status)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun insertAll(statusList: List<SubscriptionStatus>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // The whole list is written in one transaction, so a failing row rolls back the
                // rows before it. An empty list commits nothing.
                __insertionAdapterOfSubscriptionStatus.insert(statusList)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(__db, true, Callable {
            // The statement is acquired before the transaction begins and released in the outer
            // finally, so it goes back to the pool even when the transaction throws.
            val _stmt = __preparedStmtOfDeleteAll.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        })
    }

    companion object {
        /**
         * The entity needs no type converters, so the list is empty.
         */
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
