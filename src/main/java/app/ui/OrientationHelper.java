/*
 * Combines two roles: abstract per-axis measurement hooks for laying out views along one
 * orientation, and a Room open-helper delegate that creates, drops and validates the user table.
 * createOrientationHelper returns androidx's vertical helper for 1 and its horizontal helper for
 * 0. On the database side, createAllTables builds the user table, its two unique indexes and the
 * master row holding the identity hash. onValidateSchema compares the live table with the expected
 * shape, and dropAllTables removes the user table. The migrate and open hooks only null-check
 * their argument, and a downgrade call always throws.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class OrientationHelper extends RoomOpenHelper.Delegate {
    /**
     * Holds a String or a LayoutManager, depending on which constructor ran.
     */
    public final Object mLayoutManager;
    public int startOffset;
    /**
     * Holds a String from the database constructor or a fresh Rect from the layout one.
     */
    public final Object tmpRect;

    /**
     * Database form: i goes to the Delegate as the schema version and is also kept in startOffset.
     */
    public OrientationHelper(int i, String layoutManager, String tmpRect) {
        super(i);
        this.startOffset = i;
        this.mLayoutManager = layoutManager;
        this.tmpRect = tmpRect;
    }

    /**
     * Layout form: passes version 0 to the Delegate, and startOffset starts at Integer.MIN_VALUE.
     */
    public OrientationHelper(LayoutManager layoutManager) {
        super(0);
        startOffset = Integer.MIN_VALUE;
        tmpRect = new Rect();
        mLayoutManager = layoutManager;
    }

    public static androidx.recyclerview.widget.OrientationHelper createOrientationHelper(
            LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 1:
                return androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
            case 0:
                return androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
            default:
                // Any orientation other than 0 or 1 is rejected.
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedEnd(View view);

    public abstract int getTransformedStart(View view);

    public abstract void offsetChildren(int offset);

    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Null check, so a null database fails before any SQL runs.
        supportSQLiteDatabase.getClass();
        // id, name, voiceUploaded and isCulturalInheritor are NOT NULL, while profilePicPath and
        // email may be null; onValidateSchema below must mirror this statement column by column.
        MathUtils.execSql(supportSQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `profilePicPath` TEXT, `voiceUploaded` INTEGER NOT NULL, `isCulturalInheritor` INTEGER NOT NULL, `email` TEXT, PRIMARY KEY(`id`))");
        MathUtils.execSql(supportSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_name` ON `user` (`name`)");
        // Under SQLite, a unique index still lets several rows hold a NULL email.
        MathUtils.execSql(supportSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` (`email`)");
        MathUtils.execSql(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so running this again overwrites the
        // stored hash instead of adding a row.
        MathUtils.execSql(supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37411bc04e8f91633ca17b8b01af39cc')");
    }

    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        // Only the user table is dropped; room_master_table and its row stay.
        MathUtils.execSql(supportSQLiteDatabase, "DROP TABLE IF EXISTS `user`");
    }

    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
    }

    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
    }

    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
    }

    /**
     * This expected description must match createAllTables exactly. Each column's notNull
     * flag mirrors NOT NULL, and both unique indexes are listed. Any difference returns a failed result
     * carrying the expected and found descriptions.
     */
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        Map<String, TableInfo.Column> hashMap = new LinkedHashMap<>();
        // The fourth argument is the primary-key position: 1 for id, 0 for every column outside
        // the key.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("profilePicPath", new TableInfo.Column("profilePicPath", "TEXT", false, 0, null, 1));
        hashMap.put("voiceUploaded", new TableInfo.Column("voiceUploaded", "INTEGER", true, 0, null, 1));
        hashMap.put("isCulturalInheritor", new TableInfo.Column("isCulturalInheritor", "INTEGER", true, 0, null, 1));
        hashMap.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        // Left empty because the CREATE statement declares no foreign keys.
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> indicesInfo = new LinkedHashSet<>();
        indicesInfo.add(new TableInfo.Index("index_user_name", true, List.of("name"), List.of("ASC")));
        indicesInfo.add(new TableInfo.Index("index_user_email", true, List.of("email"), List.of("ASC")));
        TableInfo callback = new TableInfo("user", hashMap, foreignKeys, indicesInfo);
        // Reads the table as it exists now, for comparison with the expected description.
        TableInfo currentTables = TableInfo.read(supportSQLiteDatabase, "user");
        if (!callback.equals(currentTables)) {
            return new RoomOpenHelper.ValidationResult(false, "user(com.galtaza.data.database.dto.UserDB).\n Expected:\n" + callback + "\n Found:\n" + currentTables);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    public void onDowngrade(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        // Always throws, so a downgrade never proceeds.
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
