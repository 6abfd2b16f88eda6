package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.s0_2;
import androidx.core.os.j_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.u_2;

public final class MainThreadExecutor implements TaskExecutor {
    public final u_2 dispatcher;
    public final s0_2 executor;
    /**
     * Bound to the main looper explicitly, so this object can be built on any thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final j_2 mainTask = new j_2(this, 2);

    public MainThreadExecutor(ExecutorService executor) {
        this.executor = new s0_2(executor);
        this.dispatcher = a0_2.m(this.executor);
    }

    @Override
    public void executeTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
