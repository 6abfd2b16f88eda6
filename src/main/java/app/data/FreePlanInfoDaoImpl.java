/*
 * Holds a RoomDatabase with an insertion adapter and a delete statement, both built from that same
 * database in the constructor.
 */
package app.data;

import androidx.room.RoomDatabase;

public final class FreePlanInfoDaoImpl implements FreePlanInfoDao {

    public final RoomDatabase database;

    public final androidx.work.impl.model.TableInsertionAdapter adapter;

    public final androidx.work.impl.model.TableDeleteStatement statement;

    public FreePlanInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.adapter = new androidx.work.impl.model.TableInsertionAdapter(roomDatabase, 12);
        this.statement = new androidx.work.impl.model.TableDeleteStatement(roomDatabase, 24);
    }
}
