/*
 * A Room migration whose schema change is picked by an integer step, not by its version pair. Room
 * calls migrate with the open database, and the step's branch runs fixed SQL on it: it adds NOT
 * NULL columns with defaults, creates tables, or deletes rows. The two version numbers go only to
 * Room, which uses them to chain migrations.
 */
package app.db.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration extends androidx.room.migration.Migration
{
    /**
     * Chooses the branch in migrate. Nothing checks it against the versions passed to super, so a
     * mismatched pair and step still builds and runs the wrong SQL.
     */
    public final int step;

    /**
     * i and j are the start and end schema versions Room matches when it upgrades a database.
     */
    public Migration(final int i, final int j, final int step) {
        super(i, j);
        this.step = step;
    }

    private final void noop(final SupportSQLiteDatabase sqliteDatabase) {
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase sqliteDatabase) {
        // The step is an index, not a version: per Migrations, step 0 runs for 3 to 4. Unknown
        // steps do nothing.
        switch (this.step) {
            default: {
                return;
            }
            case 9: {
                // Deletes every category 13 package row except those whose theme_package_id is
                // import_font.
                sqliteDatabase.execSQL("delete from material_package_bean where category_id = 13 and theme_package_id != 'import_font'");
                return;
            }
            case 8: {
                // Existing rows get 6 in the new column. SQLite rejects adding a NOT NULL column
                // to a table that has rows unless a default is given.
                sqliteDatabase.execSQL("ALTER TABLE `material_package_bean` ADD COLUMN `theme_package_style` INTEGER NOT NULL DEFAULT 6");
                return;
            }
            case 7: {
                // IF NOT EXISTS keeps this from failing when the table is already present. SQLite
                // ignores the newlines and indentation inside the string.
                sqliteDatabase.execSQL("\n                            CREATE TABLE IF NOT EXISTS ai_plan_info (\n                                id INTEGER PRIMARY KEY NOT NULL,\n                                free_times INTEGER NOT NULL DEFAULT 0,\n                                reward_times INTEGER NOT NULL DEFAULT 0,\n                                is_informed INTEGER NOT NULL DEFAULT 0,\n                                used_times INTEGER NOT NULL DEFAULT 0,\n                                is_week INTEGER NOT NULL DEFAULT 0,\n                                start_time INTEGER NOT NULL DEFAULT 0,\n                                end_time INTEGER NOT NULL DEFAULT 0\n                            )\n                    ");
                return;
            }
            case 6: {
                sqliteDatabase.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `show_splash_language` INTEGER NOT NULL DEFAULT 0");
                return;
            }
            case 5: {
                SupportSQLiteDatabase database = sqliteDatabase;
                // SQLite's ALTER TABLE adds one column per statement, so the four columns take
                // four calls, run in order.
                database.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `export_resolution_ratio_select` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `show_vip_retain_count` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `show_one_time_by_close_vip_main` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `show_one_time_by_export` INTEGER NOT NULL DEFAULT 0");
                return;
            }
            case 4: {
                sqliteDatabase.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `show_free_trial_count` INTEGER NOT NULL DEFAULT 0");
                return;
            }
            case 3: {
                // video_name is the primary key, so two rows cannot share a name.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `VideoDataBean` (`version_code` INT NOT NULL, `video_name` TEXT NOT NULL, `local_path` TEXT NOT NULL, PRIMARY KEY(`video_name`))");
                return;
            }
            case 2: {
                sqliteDatabase.execSQL("ALTER TABLE `FreePlanInfoBean` ADD COLUMN `excitation_has_notify_users` INTEGER NOT NULL DEFAULT 0");
                return;
            }
            case 1: {
                // The table is keyed by id, and each record holds one recording_date.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ImgUseUploadRecordingBean (id INTEGER NOT NULL, recording_date INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
            }
            case 0: {
                sqliteDatabase.execSQL("ALTER TABLE `FreePlanInfoBean` ADD COLUMN `excitation_number` INTEGER NOT NULL DEFAULT 0");
                return;
            }
        }
    }
}
