/*
 * Builds LiveData that re-runs a select over the free plan table each time Room's invalidation
 * tracker reports that table changed, with the DAO and query wrapped in a callable.
 */
package com.prirara.retouch.viewmodels.plan.free

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import app.data.FreePlanInfoCallable
import com.prirara.retouch.db.bean.FreePlanInfoBean
import java.util.concurrent.Callable

// Observes the free plan table through Room's invalidation tracker
fun FreePlanViewModel.getFreePlanByLiveData() = run {
        val freePlanInfoDao = repository.freePlanDao
        // The query binds zero arguments.
        val query = RoomSQLiteQuery.acquire("select * from freeplaninfobean", 0)
        (freePlanInfoDao.first as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("freeplaninfobean"), FreePlanInfoCallable(freePlanInfoDao, query, 1) as Callable<FreePlanInfoBean?>)
    }
