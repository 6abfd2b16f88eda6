package androidx.room;

/**
 * Short name the code uses to take a query from Room's pool: argument count first, then the SQL.
 */
public final class z_2 {
    private z_2() {
    }

    public static RoomSQLiteQuery p(int argCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }
}
