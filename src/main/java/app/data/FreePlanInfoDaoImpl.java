package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.prirara.retouch.db.bean.VideoDataBean;

import java.util.List;

public final class FreePlanInfoDaoImpl implements FreePlanInfoDao {

    public final RoomDatabase database;

    public final androidx.work.impl.model.b_2 adapter;

    public final androidx.work.impl.model.h_2 statement;

    /**
     * Built like the Room-database constructor of Pool, but with second arguments 12 and 24
     * instead of 11 and 23.
     */
    public FreePlanInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.adapter = new androidx.work.impl.model.b_2(roomDatabase, 12);
        this.statement = new androidx.work.impl.model.h_2(roomDatabase, 24);
    }

    /** Stores the VideoDataBean rows (the adapter's table) in one transaction. */
    public void insert(List<VideoDataBean> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The VideoDataBean row stored under name, or null. */
    public VideoDataBean findResourceAbstract(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDataBean WHERE video_name = ?", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoDataBean bean = new VideoDataBean();
            bean.setVersionCode(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "version_code")));
            bean.setVideoName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "video_name")));
            bean.setLocalPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "local_path")));
            return bean;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
