package app.material.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalor.material.bean.db.MaterialPackageBean;

import app.util4.MultiTypeHelper;

/**
 * The material package DAO's insertion adapter: one material_package_bean row per package, a row
 * with the same theme id replaced (the repository merges a package with its stored row before it
 * saves it again). The materials go in as JSON through the DAO's converter.
 */
public final class BlurPopupDismissListener extends EntityInsertionAdapter<MaterialPackageBean> {

    private final MaterialPackageDao dao;

    public BlurPopupDismissListener(MaterialPackageDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `material_package_bean` (`theme_id`,`theme_image`,`theme_package_id`,"
                + "`theme_package_title`,`theme_package_description`,`theme_package_main_pic`,`theme_package_style`,"
                + "`material_beans`,`category_id`,`ad_lock`,`add_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, MaterialPackageBean entity) {
        bindText(statement, 1, entity.getThemeId());
        bindText(statement, 2, entity.getThemeImage());
        bindText(statement, 3, entity.getThemePackageId());
        bindText(statement, 4, entity.getThemePackageTitle());
        bindText(statement, 5, entity.getThemePackageDescription());
        bindText(statement, 6, entity.getThemePackageMainPic());
        statement.bindLong(7, entity.getThemePkgStyle());
        bindText(statement, 8, ((MultiTypeHelper) dao.converter).toJsonList(entity.getMaterialBeans()));
        if (entity.getCategoryId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.getCategoryId());
        }
        statement.bindLong(10, entity.getAdLock());
        statement.bindLong(11, entity.getAddTime());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
