/*
 * Concrete database that supplies the configuration hooks its base class calls. It declares no
 * auto-migrations or migration specs and an invalidation tracker watching the single table "user".
 * It also provides a DatabaseOpenHelper bound to this instance and states that the ChatLoginState
 * DAO needs no type converters. The DAO itself is built on the first getDao call and reused
 * afterwards.
 */
package com.galtaza.data.database;

import app.ui.BlockingTask;
import app.ui.ChatLoginState;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui.DatabaseOpenHelper;
import kotlin.collections.CollectionsKt;
import app.ui.OrientationHelper;
import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class KoreanChineseAppDatabase_Impl extends KoreanChineseAppDatabase {
    public final Lazy daoLazy;

    public KoreanChineseAppDatabase_Impl() {
        // Kotlin's default lazy is synchronized and caches its result, so concurrent first calls
        // to getDao still yield one shared DAO.
        BlockingTask blockingTask = new BlockingTask(this, (byte) 14);
        this.daoLazy = LazyKt.lazy(blockingTask);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        return new InvalidationTracker(this, linkedHashMap, linkedHashMap2, "user");
    }

    @Override
    public final OrientationHelper createOpenHelper() {
        return new DatabaseOpenHelper(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(ChatLoginState.class, CollectionsKt.emptyList());
        return linkedHashMap;
    }

    @Override
    public final ChatLoginState getDao() {
        return (ChatLoginState) this.daoLazy.getValue();
    }
}
