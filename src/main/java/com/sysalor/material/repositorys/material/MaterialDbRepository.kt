package com.sysalor.material.repositorys.material

import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.work.d0_2
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.db.MaterialDatabase
import com.sysalor.material.util.log
import app.curve.preset.CurvePresets

/**
 * database is set only by instance. Calling any method on a directly constructed repository throws
 * UninitializedPropertyAccessException.
 */
class MaterialDbRepository {

    lateinit var database: MaterialDatabase

    //将package插入到本地
    fun insertMaterialPackages(materialPackageBeans: ArrayList<MaterialPackageBean>) {
        database.materialPackageDao().productAll(materialPackageBeans)
    }

    fun getPackagesByThemeId(themeId: String): ArrayList<MaterialPackageBean> =
        database.materialPackageDao().getByThemeId(themeId)

    fun observePackagesByThemeId(themeId: String): LiveData<List<MaterialPackageBean>> =
        database.materialPackageDao().observeByThemeId(themeId)

    fun getPackagesByCategoryIds(
        categoryIds: List<Int>,
        adLocks: List<Int>,
        offset: Int,
        limit: Int
    ): ArrayList<MaterialPackageBean> =
        database.materialPackageDao().getByCategories(categoryIds, adLocks, offset, limit)

    /**
     * Removes the stored packages with these packages' theme ids.
     */
    fun deletePackages(materialPackageBeans: List<MaterialPackageBean>) {
        val db = database.openHelper.writableDatabase
        materialPackageBeans.forEach {
            db.execSQL("DELETE FROM material_package_bean WHERE theme_id = ?", arrayOf<Any?>(it.themeId))
        }
    }

    /**
     * 保存总素材包
     */
    fun savePackages(materialPackageBeans: List<MaterialPackageBean>, replaces: Boolean) {
        // With replaces set, packages are stored exactly as given: no merge with stored rows and
        // no addTime default.
        if (replaces) {
            database.materialPackageDao().insertAll(materialPackageBeans)
        } else {
            // 与本地已保存的相同 themeId 素材合并后，按 pic 去重再保存
            materialPackageBeans.forEach {
                // Zero counts as an unset add time and is stamped with the current time.
                if (it.addTime == 0L) {
                    it.addTime = System.currentTimeMillis()
                }
                val newList = arrayListOf<MaterialDbBean>()
                it.materialBeans?.let { materialBeans -> newList.addAll(materialBeans) }
                log("素材", "themeId:${it.themeId}, 素材数量:${newList.size}")

                // themeId must be non-null here, or this throws.
                val oldPackages = getPackagesByThemeId(it.themeId!!)
                if (oldPackages.isNotEmpty()) {
                    log("素材", "本地存在已经在下的相同 themeId 素材")
                    oldPackages.forEach {
                        it.materialBeans?.let { materials -> newList.addAll(materials) }
                    }
                }
                //distinctBy
                val finalList = newList
                    .distinctBy {
                        it.pic
                    }
                log("素材", "themeId:${it.themeId}, 最终素材数量:${finalList.size}")
                //最终数据
                it.materialBeans = finalList.toMutableList()
            }
            // One insert after the loop writes every merged list.
            database.materialPackageDao().insertAll(materialPackageBeans)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance() = instance

        @get:JvmName("instance")
        val instance by lazy {
            val repository = MaterialDbRepository()
            val context = d0_2.n()
            // Reuses the shared database. The lock plus second check lets only one thread build
            // it. Versions without a listed migration are rebuilt destructively, which drops
            // stored materials.
            repository.database = MaterialDatabase.INSTANCE ?: synchronized(MaterialDatabase) {
                MaterialDatabase.INSTANCE ?: Room.databaseBuilder(
                    context,
                    MaterialDatabase::class.java,
                    "sysalor_material-db"
                )
                    .addMigrations(CurvePresets.PRESET_ONE)
                    .addMigrations(CurvePresets.PRESET_TWO)
                    .addMigrations(CurvePresets.PRESET_THREE)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { MaterialDatabase.INSTANCE = it }
            }
            repository
        }
    }
}
