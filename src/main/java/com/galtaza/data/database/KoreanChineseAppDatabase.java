/*
 * Abstract database declaring its DAO accessor, with a volatile static instance slot and a static
 * lock object.
 */
package com.galtaza.data.database;

import app.ui.AppDatabaseBase;
import app.ui.ChatLoginState;
import app.ui.SyncLock;

public abstract class KoreanChineseAppDatabase extends AppDatabaseBase {

    public static volatile KoreanChineseAppDatabase instance;
    public static final SyncLock lock = new SyncLock((byte) 0);

    public abstract ChatLoginState getDao();

}
