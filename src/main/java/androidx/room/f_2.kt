package androidx.room

import android.os.CancellationSignal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Short names the generated DAOs use for Room's coroutine helpers: a watches tables as a Flow, c
 * runs a read off the main thread, d runs a write in a transaction.
 */
object f_2 {

    @JvmStatic
    fun <R> a(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, false, tableNames, callable)

    @JvmStatic
    suspend fun <R> c(db: RoomDatabase, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, cancellationSignal, callable)

    @JvmStatic
    suspend fun <R> d(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)
}
