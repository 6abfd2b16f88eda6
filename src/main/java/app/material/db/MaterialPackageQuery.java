/*
 * Runs a bound select over material_package_bean and turns each row of the result into a
 * MaterialPackageBean, taking the database and the list converter from the owning
 * MaterialPackageDao. observePackagesByCategories builds one with kind 0 and gives it to Room's
 * invalidation tracker, which may invoke call again whenever the table changes. So call opens and
 * closes a cursor each time but leaves the statement open. The statement is released only in
 * finalize, and the kind chooses among three branches of identical code.
 */
package app.material.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.editor.util.EditorUtils;
import app.util.AppHelpers;
import app.util4.MultiTypeHelper;

import com.sysalor.material.bean.db.MaterialPackageBean;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Holds the statement between calls; as a raw Callable, call returns an ArrayList of
 * MaterialPackageBean typed as Object.
 */
public final class MaterialPackageQuery implements Callable {
    /**
     * Selects one of three branches of call and finalize; every branch does the same work, so the
     * value changes nothing observable.
     */
    public final int kind;
    /**
     * Supplies the Room database and the JSON list helper through its database and converter
     * fields; an owner whose database field is not a RoomDatabase makes the cast in call throw
     * ClassCastException.
     */
    public final MaterialPackageDao owner;
    /**
     * Bound by the creator before construction and reused by every call, so its arguments stay
     * fixed for the life of this object.
     */
    public final RoomSQLiteQuery statement;

    public MaterialPackageQuery(MaterialPackageDao materialPackageDao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.owner = materialPackageDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Read on each call rather than cached, so the owner's fields at call time decide
                // the database and helper.
                MaterialPackageDao materialPackageDao = this.owner;
                // Each call makes a fresh cursor from the same statement; the cursor is closed
                // below, while the statement stays open for the next recomputation.
                Cursor queryCopyingCursor = AppHelpers.queryCopyingCursor((RoomDatabase) materialPackageDao.database, this.statement, false);
                try {
                    // Indexes are found by name once per call, so the column order of the table
                    // does not matter.
                    int columnIndexOrThrow = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_id");
                    int columnIndexOrThrow2 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_image");
                    int columnIndexOrThrow3 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_package_id");
                    int columnIndexOrThrow4 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_package_title");
                    int columnIndexOrThrow5 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_package_description");
                    int columnIndexOrThrow6 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_package_main_pic");
                    int columnIndexOrThrow7 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "theme_package_style");
                    int columnIndexOrThrow8 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "material_beans");
                    int columnIndexOrThrow9 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "category_id");
                    int columnIndexOrThrow10 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "ad_lock");
                    int columnIndexOrThrow11 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor, "add_time");
                    // Presized to the row count; a query with no matching row gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(queryCopyingCursor.getCount());
                    // For the statement from observePackagesByCategories, rows arrive in add_time
                    // descending order; with add_time 200 then 100, the bean with 200 lands at
                    // index 0.
                    while (queryCopyingCursor.moveToNext()) {
                        MaterialPackageBean materialPackageBean = new MaterialPackageBean();
                        // Text columns map NULL to null instead of reading a string.
                        materialPackageBean.setThemeId(queryCopyingCursor.isNull(columnIndexOrThrow) ? null : queryCopyingCursor.getString(columnIndexOrThrow));
                        materialPackageBean.setThemeImage(queryCopyingCursor.isNull(columnIndexOrThrow2) ? null : queryCopyingCursor.getString(columnIndexOrThrow2));
                        materialPackageBean.setThemePackageId(queryCopyingCursor.isNull(columnIndexOrThrow3) ? null : queryCopyingCursor.getString(columnIndexOrThrow3));
                        materialPackageBean.setThemePackageTitle(queryCopyingCursor.isNull(columnIndexOrThrow4) ? null : queryCopyingCursor.getString(columnIndexOrThrow4));
                        materialPackageBean.setThemePackageDescription(queryCopyingCursor.isNull(columnIndexOrThrow5) ? null : queryCopyingCursor.getString(columnIndexOrThrow5));
                        materialPackageBean.setThemePackageMainPic(queryCopyingCursor.isNull(columnIndexOrThrow6) ? null : queryCopyingCursor.getString(columnIndexOrThrow6));
                        // Style is read as an int without a null check.
                        materialPackageBean.setThemePkgStyle(queryCopyingCursor.getInt(columnIndexOrThrow7));
                        // The material_beans text, or null, goes through the owner's helper to
                        // become the bean's material list.
                        materialPackageBean.setMaterialBeans(((MultiTypeHelper) materialPackageDao.converter).fromJsonList(queryCopyingCursor.isNull(columnIndexOrThrow8) ? null : queryCopyingCursor.getString(columnIndexOrThrow8)));
                        // Category id stays null for a NULL column and is otherwise boxed, so 7
                        // becomes Integer 7.
                        materialPackageBean.setCategoryId(queryCopyingCursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(queryCopyingCursor.getInt(columnIndexOrThrow9)));
                        materialPackageBean.setAdLock(queryCopyingCursor.getInt(columnIndexOrThrow10));
                        // add_time is read as a long, the same value the rows are ordered by.
                        materialPackageBean.setAddTime(queryCopyingCursor.getLong(columnIndexOrThrow11));
                        arrayList.add(materialPackageBean);
                    }
                    // Returned before the finally block runs, so the cursor is already closed when
                    // the caller gets the list, which holds only beans built from values read out
                    // of the cursor.
                    return arrayList;
                } finally {
                    // Only the cursor is closed; releasing the statement here would break the next
                    // call, as a released statement goes back to Room's pool for reuse.
                    queryCopyingCursor.close();
                }
            // Kind 1 repeats kind 0 exactly, with the same columns, null handling and order of
            // steps.
            case 1:
                MaterialPackageDao materialPackageDao2 = this.owner;
                Cursor queryCopyingCursor2 = AppHelpers.queryCopyingCursor((RoomDatabase) materialPackageDao2.database, this.statement, false);
                try {
                    int columnIndexOrThrow12 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_id");
                    int columnIndexOrThrow13 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_image");
                    int columnIndexOrThrow14 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_package_id");
                    int columnIndexOrThrow15 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_package_title");
                    int columnIndexOrThrow16 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_package_description");
                    int columnIndexOrThrow17 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_package_main_pic");
                    int columnIndexOrThrow18 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "theme_package_style");
                    int columnIndexOrThrow19 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "material_beans");
                    int columnIndexOrThrow20 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "category_id");
                    int columnIndexOrThrow21 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "ad_lock");
                    int columnIndexOrThrow22 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor2, "add_time");
                    // Branch-local list, sized to the row count as in kind 0, and empty when no
                    // row matches.
                    ArrayList arrayList2 = new ArrayList(queryCopyingCursor2.getCount());
                    while (queryCopyingCursor2.moveToNext()) {
                        MaterialPackageBean materialPackageBean2 = new MaterialPackageBean();
                        materialPackageBean2.setThemeId(queryCopyingCursor2.isNull(columnIndexOrThrow12) ? null : queryCopyingCursor2.getString(columnIndexOrThrow12));
                        materialPackageBean2.setThemeImage(queryCopyingCursor2.isNull(columnIndexOrThrow13) ? null : queryCopyingCursor2.getString(columnIndexOrThrow13));
                        materialPackageBean2.setThemePackageId(queryCopyingCursor2.isNull(columnIndexOrThrow14) ? null : queryCopyingCursor2.getString(columnIndexOrThrow14));
                        materialPackageBean2.setThemePackageTitle(queryCopyingCursor2.isNull(columnIndexOrThrow15) ? null : queryCopyingCursor2.getString(columnIndexOrThrow15));
                        materialPackageBean2.setThemePackageDescription(queryCopyingCursor2.isNull(columnIndexOrThrow16) ? null : queryCopyingCursor2.getString(columnIndexOrThrow16));
                        materialPackageBean2.setThemePackageMainPic(queryCopyingCursor2.isNull(columnIndexOrThrow17) ? null : queryCopyingCursor2.getString(columnIndexOrThrow17));
                        materialPackageBean2.setThemePkgStyle(queryCopyingCursor2.getInt(columnIndexOrThrow18));
                        materialPackageBean2.setMaterialBeans(((MultiTypeHelper) materialPackageDao2.converter).fromJsonList(queryCopyingCursor2.isNull(columnIndexOrThrow19) ? null : queryCopyingCursor2.getString(columnIndexOrThrow19)));
                        materialPackageBean2.setCategoryId(queryCopyingCursor2.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(queryCopyingCursor2.getInt(columnIndexOrThrow20)));
                        materialPackageBean2.setAdLock(queryCopyingCursor2.getInt(columnIndexOrThrow21));
                        materialPackageBean2.setAddTime(queryCopyingCursor2.getLong(columnIndexOrThrow22));
                        arrayList2.add(materialPackageBean2);
                    }
                    return arrayList2;
                } finally {
                    // Closes only this call's cursor, as in kind 0.
                    queryCopyingCursor2.close();
                }
            // Any other kind, including negative values, takes this copy, which also matches kind
            // 0.
            default:
                MaterialPackageDao materialPackageDao3 = this.owner;
                // The owner is read afresh here too, so a changed database field on the owner
                // takes effect on the next call.
                Cursor queryCopyingCursor3 = AppHelpers.queryCopyingCursor((RoomDatabase) materialPackageDao3.database, this.statement, false);
                try {
                    int columnIndexOrThrow23 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_id");
                    int columnIndexOrThrow24 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_image");
                    int columnIndexOrThrow25 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_package_id");
                    int columnIndexOrThrow26 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_package_title");
                    int columnIndexOrThrow27 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_package_description");
                    int columnIndexOrThrow28 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_package_main_pic");
                    int columnIndexOrThrow29 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "theme_package_style");
                    int columnIndexOrThrow30 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "material_beans");
                    int columnIndexOrThrow31 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "category_id");
                    int columnIndexOrThrow32 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "ad_lock");
                    int columnIndexOrThrow33 = EditorUtils.getColumnIndexOrThrow(queryCopyingCursor3, "add_time");
                    ArrayList arrayList3 = new ArrayList(queryCopyingCursor3.getCount());
                    while (queryCopyingCursor3.moveToNext()) {
                        MaterialPackageBean materialPackageBean3 = new MaterialPackageBean();
                        materialPackageBean3.setThemeId(queryCopyingCursor3.isNull(columnIndexOrThrow23) ? null : queryCopyingCursor3.getString(columnIndexOrThrow23));
                        materialPackageBean3.setThemeImage(queryCopyingCursor3.isNull(columnIndexOrThrow24) ? null : queryCopyingCursor3.getString(columnIndexOrThrow24));
                        materialPackageBean3.setThemePackageId(queryCopyingCursor3.isNull(columnIndexOrThrow25) ? null : queryCopyingCursor3.getString(columnIndexOrThrow25));
                        materialPackageBean3.setThemePackageTitle(queryCopyingCursor3.isNull(columnIndexOrThrow26) ? null : queryCopyingCursor3.getString(columnIndexOrThrow26));
                        materialPackageBean3.setThemePackageDescription(queryCopyingCursor3.isNull(columnIndexOrThrow27) ? null : queryCopyingCursor3.getString(columnIndexOrThrow27));
                        materialPackageBean3.setThemePackageMainPic(queryCopyingCursor3.isNull(columnIndexOrThrow28) ? null : queryCopyingCursor3.getString(columnIndexOrThrow28));
                        materialPackageBean3.setThemePkgStyle(queryCopyingCursor3.getInt(columnIndexOrThrow29));
                        materialPackageBean3.setMaterialBeans(((MultiTypeHelper) materialPackageDao3.converter).fromJsonList(queryCopyingCursor3.isNull(columnIndexOrThrow30) ? null : queryCopyingCursor3.getString(columnIndexOrThrow30)));
                        materialPackageBean3.setCategoryId(queryCopyingCursor3.isNull(columnIndexOrThrow31) ? null : Integer.valueOf(queryCopyingCursor3.getInt(columnIndexOrThrow31)));
                        materialPackageBean3.setAdLock(queryCopyingCursor3.getInt(columnIndexOrThrow32));
                        materialPackageBean3.setAddTime(queryCopyingCursor3.getLong(columnIndexOrThrow33));
                        arrayList3.add(materialPackageBean3);
                    }
                    // As in the other branches, the list is complete before the cursor closes.
                    return arrayList3;
                } finally {
                    // The cursor is closed on return or on exception; the statement is left for
                    // finalize.
                    queryCopyingCursor3.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            // All three kinds do the same single release.
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}
