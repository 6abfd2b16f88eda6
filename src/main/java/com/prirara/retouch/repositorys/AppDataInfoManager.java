/*
 * Stores app data records in the Room database. insertAppData writes one entity synchronously
 * inside a transaction. The suspend functions getTodayData and insertTodayAppData move their work
 * onto Dispatchers.b. A lazily created shared instance is exposed as instance.
 */
package com.prirara.retouch.repositorys;

import androidx.room.RoomDatabase;

import data.AppDataStore;
import app.remote.model.AppDataEntity;
import app.util.AppHelpers;
import app.util4.MultiTypeHelper;

import com.prirara.retouch.App;
import com.prirara.retouch.db.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Manager
 */
public final class AppDataInfoManager {

    public static final Lazy instance = LazyKt.lazy(AppDataInfoManager$Companion$instance$2.INSTANCE);

    /**
     * Suspends until the today-data block finishes on Dispatchers.b and returns its result through
     * the continuation.
     */
    public static Object getTodayData(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.b, new AppDataInfoManager$getTodayData$2(null), continuation);
    }

    public static void insertAppData(AppDataEntity appDataEntity) {
        // A null entity is ignored and nothing touches the database.
        if (appDataEntity == null) {
            return;
        }
        MultiTypeHelper multiTypeHelper = AppDatabase.helper;
        App app = App.instance;
        AppDataStore appDataStore = multiTypeHelper.getDatabase(AppHelpers.getApp()).appDataStore();
        RoomDatabase roomDatabase = (RoomDatabase) appDataStore.primary;
        // Room rejects this blocking transaction when it is called from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((androidx.work.impl.model.TableInsertionAdapter) appDataStore.secondary).insert(appDataEntity);
            // Marked successful only after the insert returns; if insert throws, endTransaction in
            // the finally block ends the transaction without committing.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final Object insertTodayAppData(Continuation<? super Unit> continuation) {
        Object D = BuildersKt.withContext(Dispatchers.b, new AppDataInfoManager$insertTodayAppData$2(this, null), continuation);
        // Passes the suspension marker through; any completed result is reported as Unit.
        return D == CoroutineSingletons.COROUTINE_SUSPENDED ? D : Unit.INSTANCE;
    }
}
