/*
 * Builds one HandlerScheduler on the main looper when the class loads, so its tasks run on the
 * Android main thread.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainSchedulers
{
    public static final HandlerScheduler MAIN;

    static {
        MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
