package app.ui;

import android.content.Context;

import com.galtaza.data.database.KoreanChineseAppDatabase;

/** Gives the one local database of the process (KoreanChineseAppDatabase.lock). */
public interface DatabaseLock {
    KoreanChineseAppDatabase getInstance(Context context);
}
