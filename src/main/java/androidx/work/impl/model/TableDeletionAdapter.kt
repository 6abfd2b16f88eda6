package androidx.work.impl.model

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirara.retouch.db.bean.ImgUseUploadRecordingBean
import com.sysalor.material.bean.db.MaterialPackageBean

/**
 * The Room deletion adapter a DAO keeps beside its insertion adapter; kind 1 deletes an
 * ImgUseUploadRecordingBean row by its id, kind 2 (the material database's package DAO) a
 * MaterialPackageBean row by its theme id.
 */
class TableDeletionAdapter(database: RoomDatabase?, @JvmField val kind: Int) : EntityDeletionOrUpdateAdapter<Any?>(database!!) {

    constructor(database: RoomDatabase?) : this(database, 2)

    override fun createQuery(): String = when (kind) {
        1 -> "DELETE FROM `ImgUseUploadRecordingBean` WHERE `id` = ?"
        2 -> "DELETE FROM `material_package_bean` WHERE `theme_id` = ?"
        else -> throw IllegalArgumentException("no statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (kind) {
            1 -> statement.bindLong(1, (entity as ImgUseUploadRecordingBean).id.toLong())
            2 -> statement.bindString(1, (entity as MaterialPackageBean).themeId)
        }
    }
}
