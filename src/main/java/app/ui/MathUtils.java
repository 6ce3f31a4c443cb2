package app.ui;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Static helpers that the app's files call by this name. Shared: other areas add members here. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Runs one SQL statement that returns no rows. */
    public static void execSql(SupportSQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
