package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * A Room statement shared by one DAO; kind selects it (19 the tags of one work spec,
 * 20 ai_plan_info, 21 AppDataInfoBean, 22 FreePlanInfoBean, 23 RemoteBean, 24 one VideoDataBean
 * by name). Callers bind the arguments the query takes.
 */
class TableDeleteStatement(database: RoomDatabase?, @JvmField val kind: Int) : SharedSQLiteStatement(database!!) {

    override fun createQuery(): String = when (kind) {
        19 -> "DELETE FROM worktag WHERE work_spec_id=?"
        20 -> "DELETE FROM ai_plan_info"
        21 -> "DELETE FROM AppDataInfoBean"
        22 -> "DELETE FROM FreePlanInfoBean"
        23 -> "DELETE FROM RemoteBean"
        24 -> "DELETE FROM VideoDataBean WHERE video_name = ?"
        else -> throw IllegalArgumentException("no statement for kind $kind")
    }
}
