package app.ui;

import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The open delegate of KoreanChineseAppDatabase: schema version 1 with its identity hash (the
 * one createAllTables writes). Its schema work is OrientationHelper's; creating and opening tell
 * the database. OrientationHelper also carries RecyclerView's orientation helper, merged into it
 * by R8; a database lays out no views, so those members don't apply here.
 */
public final class DatabaseOpenHelper extends OrientationHelper {
    private static final String IDENTITY_HASH = "37411bc04e8f91633ca17b8b01af39cc";
    private final AppDatabaseBase database;

    public DatabaseOpenHelper(AppDatabaseBase database) {
        super(1, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        super.onOpen(db);
        database.onDatabaseOpened(db);
    }

    private static UnsupportedOperationException noLayout() {
        return new UnsupportedOperationException("a database's open delegate lays out no views");
    }

    @Override
    public int getDecoratedEnd(View view) {
        throw noLayout();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        throw noLayout();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        throw noLayout();
    }

    @Override
    public int getDecoratedStart(View view) {
        throw noLayout();
    }

    @Override
    public int getEndAfterPadding() {
        throw noLayout();
    }

    @Override
    public int getEndPadding() {
        throw noLayout();
    }

    @Override
    public int getMode() {
        throw noLayout();
    }

    @Override
    public int getModeInOther() {
        throw noLayout();
    }

    @Override
    public int getStartAfterPadding() {
        throw noLayout();
    }

    @Override
    public int getStartPadding() {
        throw noLayout();
    }

    @Override
    public int getTotalSpace() {
        throw noLayout();
    }

    @Override
    public int getTransformedEnd(View view) {
        throw noLayout();
    }

    @Override
    public int getTransformedStart(View view) {
        throw noLayout();
    }

    @Override
    public void offsetChildren(int offset) {
        throw noLayout();
    }
}
