package app.ui;

import android.content.Context;

import androidx.room.Room;

import com.galtaza.data.database.KoreanChineseAppDatabase;

/**
 * The companion objects of the app's classes, which R8 merged into one class with a kind byte:
 * kind 0 is the database's (it makes the one KoreanChineseAppDatabase of the process, and is the
 * lock it is made under), kind 6 is MyApp's (GlobalState.lock).
 */
public final class SyncLock implements DatabaseLock {
    public final byte kind;

    public SyncLock(byte kind) {
        this.kind = kind;
    }

    @Override
    public KoreanChineseAppDatabase getInstance(Context context) {
        if (kind != 0) {
            throw new IllegalStateException("kind " + kind + " holds no database");
        }
        KoreanChineseAppDatabase database = KoreanChineseAppDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (KoreanChineseAppDatabase.instance == null) {
                KoreanChineseAppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                        KoreanChineseAppDatabase.class, "korean_chinese_app_database").build();
            }
            return KoreanChineseAppDatabase.instance;
        }
    }
}
