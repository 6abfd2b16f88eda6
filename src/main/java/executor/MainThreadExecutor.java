/*
 * Runs submitted tasks through a SerialExecutorImpl wrapped around the given ExecutorService, so
 * they execute one at a time in submission order. The same serial executor is exposed as a
 * coroutine dispatcher. executeTask uses the serial executor, not the main-looper Handler.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.core.os.MainLooperExecutor;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class MainThreadExecutor implements TaskExecutor {
    public final CoroutineDispatcher dispatcher;
    public final SerialExecutorImpl executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainLooperExecutor mainTask = new MainLooperExecutor(this, 2);

    public MainThreadExecutor(ExecutorService executor) {
        this.executor = new SerialExecutorImpl(executor);
        // The dispatcher wraps the serial executor rather than the raw service, so coroutines
        // share one queue with executeTask.
        this.dispatcher = ExecutorsKt.from(this.executor);
    }

    @Override
    public void executeTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
