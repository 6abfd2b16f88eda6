/*
 * Serves material package rows as LiveData of JSON strings, so observers get a fresh serialized
 * result whenever the source data changes. Each method takes LiveData from the repository, the DAO
 * or Room's invalidation tracker and maps every emitted value through Gson. The paged variant
 * builds its own SQL with positional arguments and ties the resulting LiveData to the
 * material_package_bean table.
 */
package com.sysalor.material.data.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.material.db.MaterialPackageQuery
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.google.gson.Gson

class MaterialLocalDataByLiveData {
    companion object {
        val instance by lazy { MaterialLocalDataByLiveData() }
    }

    fun getMaterialPackageBeanByThemeId(themeId: String, pic: String = ""): LiveData<String> {
        MaterialCenterRepository.Companion
        return MaterialCenterRepository.getMaterialPackageBeanByThemeIdLiveData(themeId, pic)
            .map {
                try {
                    Gson().toJson(it)
                } catch (e: Throwable) {
                    ""
                }
            }
    }

    fun getMaterialPackageBeans(categoryIds: List<Int>): LiveData<String> {
        // The DAO LiveData emits again on table changes, and each emission is serialized anew.
        return MaterialDbRepository.instance.database.materialPackageDao().observePackagesByCategories(categoryIds)
            .map { Gson().toJson(it) }
    }

    /**
     * Page is 1-based. For example, page 3 with pageSize 20 gives offset 40, and with two
     * categories and one ad lock the SQL is in (?,?) and ad_lock in (?) limit ? offset ?, with 5
     * arguments.
     */
    fun getMaterialPackageBeans(
        categoryIds: List<Int>,
        adLocks: List<Int>,
        page: Int,
        pageSize: Int
    ): LiveData<String> {
        val offset = (page - 1) * pageSize
        val dao = MaterialDbRepository.instance.database.materialPackageDao()
        // One page of packages in the given categories and ad lock states, newest first
        val builder = StringBuilder()
        builder.append("select * from material_package_bean where category_id in (")
        val categoryCount = categoryIds.size
        appendPlaceholders(builder, categoryCount)
        builder.append(") and ad_lock in (")
        val adLockCount = adLocks.size
        appendPlaceholders(builder, adLockCount)
        builder.append(") order by add_time desc limit ").append("?").append(" offset ")
        val sql = builder.append("?").append(" ").toString()
        val argCount = categoryCount + 2 + adLockCount
        val query = RoomSQLiteQuery.acquire(sql, argCount)
        var index = 1
        // SQLite binding indexes start at 1, so categories take 1..categoryCount and ad locks
        // follow right after.
        for (categoryId: Int? in categoryIds) {
            if (categoryId == null) {
                query.bindNull(index)
            } else {
                query.bindLong(index, categoryId.toLong())
            }
            index++
        }
        val adLockStart = categoryCount + 1
        index = adLockStart
        for (adLock: Int? in adLocks) {
            if (adLock == null) {
                query.bindNull(index)
            } else {
                query.bindLong(index, adLock.toLong())
            }
            index++
        }
        // In the example above the limit binds at 3 + 1 = 4 and the offset at argCount, which is
        // 5.
        query.bindLong(adLockStart + adLockCount, pageSize.toLong())
        query.bindLong(argCount, offset.toLong())
        // Naming the table makes the invalidation tracker rerun the query whenever
        // material_package_bean changes.
        return (dao.database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("material_package_bean"), MaterialPackageQuery(dao, query, 1))
            .map { Gson().toJson(it) }
    }
}
