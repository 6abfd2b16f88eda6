/*
 * Gathers several unrelated roles in one class, chosen by kind at construction, with the four
 * Object fields meaning different things in each role. In kind 0 it reads and writes
 * material_package_bean rows of a Room database: insertAll writes inside a transaction,
 * getPackagesByCategories returns a list at once, and observePackagesByCategories hands a bound
 * statement to a MaterialPackageQuery that re-runs it. Other constructors keep views for getRoot,
 * collect modifiers for kind 4, or hold values that buildBillingParams turns into billing flow
 * parameters. A method called on an instance built for another role can fail on its casts.
 */
package app.material.db;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.TableDeletionAdapter;

import com.android.billingclient.api.BillingFlowParams;
import com.sysalor.material.bean.db.MaterialPackageBean;
import com.sysalor.material.db.MaterialDatabase;

import app.editor.util.EditorUtils;
import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;
import app.util4.MultiTypeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.lang.model.element.Modifier;

public final class MaterialPackageDao implements ViewBinding {
    // Selects which role this instance plays; the fields below are reused by each role
    public final int kind;

    /**
     * Kind 0: the MultiTypeHelper whose fromJsonList turns a row's material_beans text into the
     * bean's material list; kind 2: the undo text view; kind 4: an empty list.
     */
    public Object converter;

    /**
     * Kind 0: the MaterialDatabase, cast to RoomDatabase by every query; kind 2: the root layout
     * returned by getRoot; kind 4: the type.
     */
    public Object database;

    /**
     * Kind 0: the BlurPopupDismissListener whose insert does the writes in insertAll; kind 2: the
     * download text view; kind 4: the default value.
     */
    public Object insertDao;

    /**
     * Kind 0: a TableDeletionAdapter on the database; kind 2: the delete text view; kind 4: the
     * list that addModifiers appends to.
     */
    public Object productParams;

    /**
     * Leaves all four fields null, so getRoot returns null and insertAll fails with
     * NullPointerException.
     */
    public MaterialPackageDao() {
        this.kind = 3;
    }

    public void insertAll(List<MaterialPackageBean> list) {
        RoomDatabase __db = (RoomDatabase) this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        try {
            ((BlurPopupDismissListener) insertDao).insert(list);
            // Reached only if insert returns normally; if it throws, endTransaction in the finally
            // block rolls back the whole list, so a partial batch is not kept.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    /**
     * Kind 0 set-up: the insert helper and the deletion adapter are both built on the same
     * database, and the insert helper also gets this instance.
     */
    public MaterialPackageDao(MaterialDatabase database) {
        this.kind = 0;
        this.converter = new MultiTypeHelper(24);
        this.database = database;
        insertDao = new BlurPopupDismissListener(this, database);
        productParams = new TableDeletionAdapter(database);
    }

    public ArrayList<MaterialPackageBean> getPackagesByCategories(List<Integer> categories) {
        StringBuilder _stringBuilder = new StringBuilder(
                "select * from material_package_bean where category_id in (");
        // One placeholder per list entry: for [3, null, 7] the SQL ends "in (?,?,?) order by
        // add_time desc" with 3 arguments; an empty list gives "in ()".
        int _inputSize = categories.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by add_time desc");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        for (Integer _item : categories) {
            // A null entry is bound as SQL NULL, and category_id in (NULL) is never true, so that
            // entry matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item);
            }

            _argIndex++;
        }

        final RoomDatabase __db = (RoomDatabase) database;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = AppHelpers.queryCopyingCursor(__db, _statement, false);

        final ArrayList<MaterialPackageBean> list;

        try {
            // Each column index is looked up by name once before the loop, so each row below reads
            // by index.
            final int themeIdCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_id");
            final int themeImageCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_image");
            final int themePackageIdCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_package_id");
            final int themePackageTitleCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_package_title");
            final int themePackageDescriptionCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_package_description");
            final int themePackageMainPicCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_package_main_pic");
            final int themePackageStyleCol = EditorUtils.getColumnIndexOrThrow(_cursor, "theme_package_style");
            final int materialBeansCol = EditorUtils.getColumnIndexOrThrow(_cursor, "material_beans");
            final int categoryIdCol = EditorUtils.getColumnIndexOrThrow(_cursor, "category_id");
            final int adLockCol = EditorUtils.getColumnIndexOrThrow(_cursor, "ad_lock");
            final int addTimeCol = EditorUtils.getColumnIndexOrThrow(_cursor, "add_time");

            list = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final MaterialPackageBean _item_1 = new MaterialPackageBean();
                _item_1.setThemeId(_cursor.isNull(themeIdCol)
                        ? null
                        : _cursor.getString(themeIdCol));

                _item_1.setThemeImage(_cursor.isNull(themeImageCol)
                        ? null
                        : _cursor.getString(themeImageCol));

                _item_1.setThemePackageId(_cursor.isNull(themePackageIdCol)
                        ? null
                        : _cursor.getString(themePackageIdCol));

                _item_1.setThemePackageTitle(_cursor.isNull(themePackageTitleCol)
                        ? null
                        : _cursor.getString(themePackageTitleCol));


                final String _tmpThemePackageDescription = _cursor.isNull(themePackageDescriptionCol)
                        ? null
                        : _cursor.getString(themePackageDescriptionCol);

                _item_1.setThemePackageDescription(_tmpThemePackageDescription);

                final String _tmpThemePackageMainPic = _cursor.isNull(themePackageMainPicCol)
                        ? null
                        : _cursor.getString(themePackageMainPicCol);

                _item_1.setThemePackageMainPic(_tmpThemePackageMainPic);

                // Style, ad lock and add time go to primitive setters and are read without a null
                // check, unlike the text columns and the Integer category id.
                _item_1.setThemePkgStyle(_cursor.getInt(themePackageStyleCol));

                final String _tmpMaterialBeans = _cursor.isNull(materialBeansCol)
                        ? null
                        : _cursor.getString(materialBeansCol);

                // The stored text, or null when the column is NULL, goes through the kind 0 helper
                // to rebuild the material list.
                _item_1.setMaterialBeans(((MultiTypeHelper) converter).fromJsonList(_tmpMaterialBeans));

                final Integer _tmpCategoryId = _cursor.isNull(categoryIdCol)
                        ? null
                        : _cursor.getInt(categoryIdCol);

                _item_1.setCategoryId(_tmpCategoryId);

                _item_1.setAdLock(_cursor.getInt(adLockCol));

                _item_1.setAddTime(_cursor.getLong(addTimeCol));

                list.add(_item_1);
            }
        } finally {
            // Runs even if mapping throws; release hands the statement back to Room's pool, so it
            // must not be used after this, unlike in the observing variant.
            _cursor.close();
            _statement.release();
        }

        return list;
    }

    /**
     * Builds and binds the same statement as getPackagesByCategories but leaves it unreleased: the
     * MaterialPackageQuery made below owns it, runs it each time the LiveData computes, and
     * releases it in its finalize.
     */
    public LiveData<List<MaterialPackageBean>> observePackagesByCategories(List<Integer> categories) {
        StringBuilder _stringBuilder = new StringBuilder("select * from material_package_bean where category_id in (");
        final int _inputSize = categories.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by add_time desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        int _argIndex = 1;

        for (Integer _item : categories) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item);
            }

            _argIndex++;
        }


        Callable<List<MaterialPackageBean>> _materialPackageQueryCallable =
                new MaterialPackageQuery(this, _statement, 0);

        // Room recomputes the LiveData through the callable when material_package_bean is
        // invalidated while the LiveData is observed; false means the query does not run inside a
        // transaction.
        return ((RoomDatabase) database).getInvalidationTracker().createLiveData(
                new String[]{"material_package_bean"}, false, _materialPackageQueryCallable);
    }

    /**
     * Needs converter to be an ArrayList of product entries, database and insertDao to be Strings
     * (the obfuscated account and profile ids) and productParams the subscription update builder;
     * otherwise the casts throw. The library's builder checks that the list is not empty, that no
     * entry is null and that all entries share one product type and package name
     * ("play_pass_subs" entries exempt).
     */
    @SuppressWarnings("unchecked")
    public BillingFlowParams buildBillingParams() {
        return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList((ArrayList<BillingFlowParams.ProductDetailsParams>) this.converter)
                .setObfuscatedAccountId((String) this.database)
                .setObfuscatedProfileId((String) this.insertDao)
                .setSubscriptionUpdateParams(((BillingFlowParams.SubscriptionUpdateParams.Builder) this.productParams).build())
                .build();
    }

    /**
     * Kind 4: converter and productParams start as empty lists for the appended items. The type is
     * a javapoet type name, held as Object because the app ships no javapoet.
     */
    public MaterialPackageDao(Object type, String defaultValue) {
        this.kind = 4;
        this.converter = new ArrayList();
        this.productParams = new ArrayList();
        this.database = type;
        this.insertDao = defaultValue;
    }

    /**
     * Kind 2 binding: the root, download, undo and delete views are kept, and getRoot returns the
     * ConstraintLayout root.
     */
    public MaterialPackageDao(ConstraintLayout root, AppCompatImageView ivImg, AppCompatTextView tvDownload, AppCompatTextView tvUndo, AppCompatTextView tvDelete) {
        this.kind = 2;
        this.database = root;
        this.insertDao = tvDownload;
        this.converter = tvUndo;
        this.productParams = tvDelete;
    }

    /**
     * Works only when productParams is an ArrayList, which the kind 4 constructor sets up;
     * modifiers are appended in the given order and duplicates are kept.
     */
    public void addModifiers(Modifier... modifiers) {
        Collections.addAll((ArrayList<Modifier>) this.productParams, modifiers);
    }

    @Override
    public View getRoot() {
        // Kind 1 keeps a FrameLayout root and every other kind is read as a ConstraintLayout, so
        // kind 2 returns its root and kind 3 returns null.
        switch (this.kind) {
            case 1:
                return (FrameLayout) this.database;
            default:
                return (ConstraintLayout) this.database;
        }
    }

    /**
     * Stores the four objects unchecked and takes the kind from the caller; for kind 1 the
     * FrameLayout root must be passed as listenerInfo, since getRoot reads it from database.
     */
    public MaterialPackageDao(Object listenerInfo, Object view, Object item, Object position, int i7) {
        this.kind = i7;
        this.database = listenerInfo;
        this.insertDao = view;
        this.converter = item;
        this.productParams = position;
    }
}
