package app.ui;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Room's RoomDatabase for the app's database class, in the form its generated _Impl was written
 * for (a newer Room, whose open delegate carries the schema's hashes): this class joins that
 * form to the Room on the class path. createOpenHelper() gives the open delegate
 * (OrientationHelper: version, identity hash, legacy hash, the schema's SQL), which is opened
 * here through a RoomOpenHelper.
 */
public abstract class AppDatabaseBase extends RoomDatabase {
    public abstract OrientationHelper createOpenHelper();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        OrientationHelper delegate = createOpenHelper();
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate,
                (String) delegate.mLayoutManager, (String) delegate.tmpRect);
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(callback).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        return createAutoMigrations(new LinkedHashMap(autoMigrationSpecs));
    }

    /** Empties every table of the schema (Room's own table stays). */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        beginTransaction();
        try {
            for (String table : tables) {
                database.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** The delegate's onCreate: the database's callbacks hear of it. */
    void onDatabaseCreated(SupportSQLiteDatabase database) {
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onCreate(database);
            }
        }
    }

    /** The delegate's onOpen: starts tracking changes to the tables, then the callbacks hear of it. */
    void onDatabaseOpened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onOpen(database);
            }
        }
    }
}
