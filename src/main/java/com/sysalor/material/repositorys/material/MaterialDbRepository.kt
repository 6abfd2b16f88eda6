/*
 * Stores and reads material packages in a Room database, through one shared repository whose
 * database the companion's lazy instance opens. Reads use hand-written SQL on
 * material_package_bean, and queryPackages turns each cursor row into a MaterialPackageBean,
 * parsing its material list from a JSON column. observePackagesByThemeId reruns the theme query
 * whenever the table changes. savePackages uses that same query to merge new materials with stored
 * ones before writing through the DAO, and deletes run raw statements on the writable database.
 */
package com.sysalor.material.repositorys.material

import androidx.lifecycle.LiveData
import androidx.room.Room
import com.prirara.retouch.App
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.db.MaterialDatabase
import com.sysalor.material.util.log
import app.curve.preset.CurvePresets
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MaterialDbRepository {

    /**
     * Set only by the companion's instance initializer. A MaterialDbRepository built directly
     * throws UninitializedPropertyAccessException on first use.
     */
    lateinit var database: MaterialDatabase

    //将package插入到本地
    fun insertMaterialPackages(materialPackageBeans: ArrayList<MaterialPackageBean>) {
        database.materialPackageDao().insertAll(materialPackageBeans)
    }

    /**
     * The stored packages of one theme, newest first; runs on the calling thread.
     */
    fun getPackagesByThemeId(themeId: String): ArrayList<MaterialPackageBean> =
        queryPackages("select * from material_package_bean where theme_id = ? order by add_time desc", arrayOf(themeId))

    /**
     * The same query as [getPackagesByThemeId], run again whenever material_package_bean changes.
     */
    fun observePackagesByThemeId(themeId: String): LiveData<List<MaterialPackageBean>> =
        database.invalidationTracker.createLiveData<List<MaterialPackageBean>>(arrayOf(TABLE), false) {
            // Passing false for inTransaction means each rerun of this query is not wrapped in a
            // transaction.
            getPackagesByThemeId(themeId)
        }

    /**
     * One page of the packages whose category and ad lock are among the given ones, newest first:
     * offset 20 with limit 10 gives the third page of ten. An empty id list matches nothing.
     */
    fun getPackagesByCategoryIds(
        categoryIds: List<Int>,
        adLocks: List<Int>,
        offset: Int,
        limit: Int
    ): ArrayList<MaterialPackageBean> {
        // Either list being empty returns before any SQL is built, so no empty in () clause is
        // ever sent.
        if (categoryIds.isEmpty() || adLocks.isEmpty()) return arrayListOf()
        val sql = "select * from $TABLE where category_id in (${placeholders(categoryIds.size)})" +
            " and ad_lock in (${placeholders(adLocks.size)}) order by add_time desc limit ? offset ?"
        // Arguments must follow placeholder order: category ids, then ad locks, then limit before
        // offset. For example, categories [1,2], ad locks [0], limit 10 and offset 20 give
        // [1,2,0,10,20].
        val args = ArrayList<Any?>()
        args.addAll(categoryIds)
        args.addAll(adLocks)
        args.add(limit)
        args.add(offset)
        return queryPackages(sql, args.toTypedArray())
    }

    /**
     * For example, placeholders(3) gives "?,?,?".
     */
    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

    /**
     * Column indexes are looked up once before the loop, and getColumnIndexOrThrow throws if a
     * column is missing. use closes the cursor even when reading fails. A null theme or package id
     * becomes "", nullable text stays null, and style, ad lock and add time are read without a
     * null check.
     */
    private fun queryPackages(sql: String, args: Array<Any?>): ArrayList<MaterialPackageBean> {
        val result = ArrayList<MaterialPackageBean>()
        database.query(SimpleSQLiteQuery(sql, args)).use { c ->
            val themeId = c.getColumnIndexOrThrow("theme_id")
            val themeImage = c.getColumnIndexOrThrow("theme_image")
            val packageId = c.getColumnIndexOrThrow("theme_package_id")
            val title = c.getColumnIndexOrThrow("theme_package_title")
            val description = c.getColumnIndexOrThrow("theme_package_description")
            val mainPic = c.getColumnIndexOrThrow("theme_package_main_pic")
            val style = c.getColumnIndexOrThrow("theme_package_style")
            val beans = c.getColumnIndexOrThrow("material_beans")
            val categoryId = c.getColumnIndexOrThrow("category_id")
            val adLock = c.getColumnIndexOrThrow("ad_lock")
            val addTime = c.getColumnIndexOrThrow("add_time")
            while (c.moveToNext()) {
                val bean = MaterialPackageBean()
                bean.themeId = if (c.isNull(themeId)) "" else c.getString(themeId)
                bean.themeImage = if (c.isNull(themeImage)) null else c.getString(themeImage)
                bean.themePackageId = if (c.isNull(packageId)) "" else c.getString(packageId)
                bean.themePackageTitle = if (c.isNull(title)) null else c.getString(title)
                bean.themePackageDescription = if (c.isNull(description)) null else c.getString(description)
                bean.themePackageMainPic = if (c.isNull(mainPic)) null else c.getString(mainPic)
                bean.themePkgStyle = c.getInt(style)
                bean.materialBeans = if (c.isNull(beans)) null else readBeans(c.getString(beans))
                bean.categoryId = if (c.isNull(categoryId)) null else c.getInt(categoryId)
                bean.adLock = c.getInt(adLock)
                bean.addTime = c.getLong(addTime)
                result.add(bean)
            }
        }
        return result
    }

    // material_beans holds the package's materials as a JSON array; unreadable text gives null.
    private fun readBeans(json: String): MutableList<MaterialDbBean>? = try {
        // The TypeToken keeps the generic element type, so Gson builds MaterialDbBean items
        // instead of plain maps.
        Gson().fromJson<MutableList<MaterialDbBean>>(json, object : TypeToken<MutableList<MaterialDbBean>>() {}.type)
    } catch (e: Exception) {
        null
    }

    /**
     * Removes the stored packages with these packages' theme ids.
     */
    fun deletePackages(materialPackageBeans: List<MaterialPackageBean>) {
        // Issues one delete per package on the writable database, not inside a single transaction.
        // A theme id that repeats simply removes nothing the second time.
        val db = database.openHelper.writableDatabase
        materialPackageBeans.forEach {
            db.execSQL("DELETE FROM $TABLE WHERE theme_id = ?", arrayOf<Any?>(it.themeId))
        }
    }

    /**
     * 保存总素材包
     */
    fun savePackages(materialPackageBeans: List<MaterialPackageBean>, replaces: Boolean) {
        // With replaces set, packages are written exactly as given, with no timestamp and no
        // merge.
        if (replaces) {
            database.materialPackageDao().insertAll(materialPackageBeans)
        } else {
            // 与本地已保存的相同 themeId 素材合并后，按 pic 去重再保存
            materialPackageBeans.forEach {
                // An addTime of 0 counts as unset and is stamped with the current time, so the
                // package sorts first in the newest-first queries.
                if (it.addTime == 0L) {
                    it.addTime = System.currentTimeMillis()
                }
                val newList = arrayListOf<MaterialDbBean>()
                it.materialBeans?.let { materialBeans -> newList.addAll(materialBeans) }
                log("素材", "themeId:${it.themeId}, 素材数量:${newList.size}")

                // A null themeId throws here. New materials go in before stored ones, so
                // distinctBy keeps the new bean when two share a pic. For example, new [A(p1),
                // B(p2)] and stored [C(p2), D(p3)] give [A, B, D], and all beans with a null pic
                // collapse to one.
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
            database.materialPackageDao().insertAll(materialPackageBeans)
        }
    }

    companion object {
        /**
         * Shared by the raw queries and the invalidation tracker; it must match the table Room
         * creates.
         */
        private const val TABLE = "material_package_bean"

        @JvmStatic
        fun getInstance() = instance

        /**
         * The JVM name keeps this getter apart from the explicit getInstance() above, which would
         * otherwise have the same signature.
         */
        @get:JvmName("instance")
        val instance by lazy {
            val repository = MaterialDbRepository()
            val context = App.instance
            // A double-checked lock on the MaterialDatabase companion, so concurrent callers share
            // one database and an existing INSTANCE is reused. When no migration path fits,
            // fallbackToDestructiveMigration drops and recreates the tables, losing stored
            // packages.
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
