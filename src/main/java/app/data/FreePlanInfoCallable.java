/*
 * Runs a Room query and maps the first row of the result into a FreePlanInfoBean, or returns null
 * when there are no rows. The mode decides when the query is released. In mode 0, call() releases
 * it right after reading. In mode 1, finalize() releases it. In any other mode the query is not
 * released by this class.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.editor.util.EditorUtils;
import app.util.AppHelpers;

import com.prirara.retouch.db.bean.FreePlanInfoBean;

import java.util.concurrent.Callable;

public final class FreePlanInfoCallable implements Callable {

    /**
     * Selects the branch in call() and in finalize(); FreePlanDao.getAllFreePlans passes 0.
     */
    public final int mode;

    /**
     * Used only to get the RoomDatabase in its first field.
     */
    public final FreePlanDao dao;

    public final RoomSQLiteQuery query;

    public FreePlanInfoCallable(FreePlanDao freePlanDao, RoomSQLiteQuery roomQuery, int mode) {
        this.mode = mode;
        this.dao = freePlanDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        FreePlanInfoBean freePlanInfoBean;
        switch (this.mode) {
            case 0:
                boolean week = false;
                // The cursor is opened before the try, so a failure in the query itself skips the
                // finally block.
                Cursor cursor = AppHelpers.query((RoomDatabase) this.dao.first, this.query, false);
                try {
                    // Column positions are resolved once by name before reading, so the query's
                    // column order does not matter.
                    int idIndex = EditorUtils.getColumnIndex(cursor, "id");
                    int freeCountIndex = EditorUtils.getColumnIndex(cursor, "free_count");
                    int excitationNumberIndex = EditorUtils.getColumnIndex(cursor, "excitation_number");
                    int notifyUsersIndex = EditorUtils.getColumnIndex(cursor, "excitation_has_notify_users");
                    int useCountIndex = EditorUtils.getColumnIndex(cursor, "use_count");
                    int isWeekIndex = EditorUtils.getColumnIndex(cursor, "is_week");
                    int startDateIndex = EditorUtils.getColumnIndex(cursor, "plan_start_date");
                    int endDateIndex = EditorUtils.getColumnIndex(cursor, "plan_end_date");
                    // Only the first row is mapped; if the table has several rows, the rest are
                    // ignored, and an empty result gives null.
                    if (cursor.moveToFirst()) {
                        freePlanInfoBean = new FreePlanInfoBean();
                        freePlanInfoBean.setId(cursor.getInt(idIndex));
                        freePlanInfoBean.setFreeCount(cursor.getInt(freeCountIndex));
                        freePlanInfoBean.setExcitationNumber(cursor.getInt(excitationNumberIndex));
                        // SQLite stores booleans as integers, so any non-zero value means true.
                        freePlanInfoBean.setExcitationHasNotifyUsers(cursor.getInt(notifyUsersIndex) != 0);
                        freePlanInfoBean.setUseCount(cursor.getInt(useCountIndex));
                        // For example, is_week stored as 1 sets week to true, and 0 leaves it
                        // false.
                        if (cursor.getInt(isWeekIndex) != 0) {
                            week = true;
                        }
                        freePlanInfoBean.setWeek(week);
                        // The start and end dates are read as long, not int.
                        freePlanInfoBean.setPlanStartDate(cursor.getLong(startDateIndex));
                        freePlanInfoBean.setPlanEndDate(cursor.getLong(endDateIndex));
                    } else {
                        freePlanInfoBean = null;
                    }
                    return freePlanInfoBean;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            // The mapping is the same as mode 0, but only the cursor is closed; the query stays
            // acquired.
            default:
                boolean week2 = false;
                Cursor cursor2 = AppHelpers.query((RoomDatabase) this.dao.first, this.query, false);
                try {
                    int idIndex2 = EditorUtils.getColumnIndex(cursor2, "id");
                    int freeCountIndex2 = EditorUtils.getColumnIndex(cursor2, "free_count");
                    int excitationNumberIndex2 = EditorUtils.getColumnIndex(cursor2, "excitation_number");
                    int notifyUsersIndex2 = EditorUtils.getColumnIndex(cursor2, "excitation_has_notify_users");
                    int useCountIndex2 = EditorUtils.getColumnIndex(cursor2, "use_count");
                    int isWeekIndex2 = EditorUtils.getColumnIndex(cursor2, "is_week");
                    int startDateIndex2 = EditorUtils.getColumnIndex(cursor2, "plan_start_date");
                    int endDateIndex2 = EditorUtils.getColumnIndex(cursor2, "plan_end_date");
                    if (cursor2.moveToFirst()) {
                        freePlanInfoBean = new FreePlanInfoBean();
                        freePlanInfoBean.setId(cursor2.getInt(idIndex2));
                        freePlanInfoBean.setFreeCount(cursor2.getInt(freeCountIndex2));
                        freePlanInfoBean.setExcitationNumber(cursor2.getInt(excitationNumberIndex2));
                        freePlanInfoBean.setExcitationHasNotifyUsers(cursor2.getInt(notifyUsersIndex2) != 0);
                        freePlanInfoBean.setUseCount(cursor2.getInt(useCountIndex2));
                        if (cursor2.getInt(isWeekIndex2) != 0) {
                            week2 = true;
                        }
                        freePlanInfoBean.setWeek(week2);
                        freePlanInfoBean.setPlanStartDate(cursor2.getLong(startDateIndex2));
                        freePlanInfoBean.setPlanEndDate(cursor2.getLong(endDateIndex2));
                    } else {
                        freePlanInfoBean = null;
                    }
                    return freePlanInfoBean;
                } finally {
                    cursor2.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Mode 1 releases the query when the object is finalized. Other modes defer to
        // Object.finalize().
        switch (this.mode) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
