package app.ui;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class OrientationHelper {
    public final Object mLayoutManager;
    public int startOffset;
    public final Object tmpRect;

    /**
     * The two strings are kept in the Object fields mLayoutManager and tmpRect as given.
     */
    public OrientationHelper(int i, String layoutManager, String tmpRect) {
        this.startOffset = i;
        this.mLayoutManager = layoutManager;
        this.tmpRect = tmpRect;
    }

    public OrientationHelper(LayoutManager layoutManager) {
        // startOffset begins at Integer.MIN_VALUE here, while the other constructor takes it as an
        // argument.
        startOffset = Integer.MIN_VALUE;
        tmpRect = new Rect();
        mLayoutManager = layoutManager;
    }

    public static OrientationHelper createOrientationHelper(
            LayoutManager layoutManager, int orientation) {
        // Only 1 and 0 produce a helper. Any other value goes to illegalArgument.
        switch (orientation) {
            case 1:
                return new AxisHelper(layoutManager, (byte) 1);
            case 0:
                return new AxisHelper(layoutManager, (byte) 0);
            default:
                CoroutineChecks.illegalArgument("invalid orientation");
                return null;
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

    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this on an existing
     * database only rewrites the identity row. Name and email must be unique, and email and
     * profilePicPath may be null.
     */
    public void createAllTables(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        MathUtils.execSql(supportSQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `profilePicPath` TEXT, `voiceUploaded` INTEGER NOT NULL, `isCulturalInheritor` INTEGER NOT NULL, `email` TEXT, PRIMARY KEY(`id`))");
        MathUtils.execSql(supportSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_name` ON `user` (`name`)");
        MathUtils.execSql(supportSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` (`email`)");
        MathUtils.execSql(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        MathUtils.execSql(supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37411bc04e8f91633ca17b8b01af39cc')");
    }

    public void dropAllTables(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        // Only `user` is dropped; room_master_table and its identity row remain.
        MathUtils.execSql(supportSQLiteDatabase, "DROP TABLE IF EXISTS `user`");
    }

    public void onPreMigrate(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
    }

    public void onPostMigrate(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
    }

    public void onOpen(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        ComposableLambdaFactory.handleOpen(supportSQLiteDatabase);
    }

    /**
     * This expected description must match createAllTables exactly. The last ColumnInfo flag
     * mirrors NOT NULL, and both unique indexes are listed. Any difference returns a failed result
     * carrying the expected and found descriptions.
     */
    public ValidationResult onValidateSchema(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        Map<String, ColumnInfo> hashMap = new LinkedHashMap<>();
        hashMap.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
        hashMap.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        hashMap.put("profilePicPath", new ColumnInfo(0, 1, "profilePicPath", "TEXT", null, false));
        hashMap.put("voiceUploaded", new ColumnInfo(0, 1, "voiceUploaded", "INTEGER", null, true));
        hashMap.put("isCulturalInheritor", new ColumnInfo(0, 1, "isCulturalInheritor", "INTEGER", null, true));
        hashMap.put("email", new ColumnInfo(0, 1, "email", "TEXT", null, false));
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet<IndexInfo> indicesInfo = new LinkedHashSet<>();
        indicesInfo.add(new IndexInfo("index_user_name", true, CollectionUtilsKt.listOf("name"), CollectionUtilsKt.listOf("ASC")));
        indicesInfo.add(new IndexInfo("index_user_email", true, CollectionUtilsKt.listOf("email"), CollectionUtilsKt.listOf("ASC")));
        TableInfo callback = new TableInfo("user", hashMap, foreignKeys, indicesInfo);
        TableInfo currentTables = RectUtils.readTableInfo(supportSQLiteDatabase, "user");
        if (!callback.equals(currentTables)) {
            return new ValidationResult("user(com.galtaza.data.database.dto.UserDB).\n Expected:\n" + callback + "\n Found:\n" + currentTables, false);
        }
        return new ValidationResult(null, true);
    }

    public void onDowngrade(ViewModelStore supportSQLiteDatabase) {
        supportSQLiteDatabase.getClass();
        // Reaching onDowngrade always throws.
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
