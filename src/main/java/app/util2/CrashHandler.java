/*
 * Handles an uncaught exception: prints its trace, queues a task built from the throwable on
 * executor, waits one second, then passes the exception to defaultHandler and ends the process.
 */
package app.util2;

import android.os.Process;

import java.util.concurrent.ExecutorService;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final int MIN_HIDE_KEYBOARD_TIME = 1000;

    public Thread.UncaughtExceptionHandler defaultHandler;
    public ExecutorService executor;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Both fields must be set before any exception arrives; with either null the handler
        // throws before killing the process.
        Thread.UncaughtExceptionHandler handler = defaultHandler;
        e.printStackTrace();
        t.getName();
        executor.execute(new HideKeyboardTask(e, 0));
        // Give the task time to run before handing off and killing the process.
        try {
            Thread.sleep(MIN_HIDE_KEYBOARD_TIME);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } finally {
            handler.uncaughtException(t, e);
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
