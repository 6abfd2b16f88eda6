package app.thread;

import android.os.Handler;

/** Keeps a handler thread's queue alive by reposting itself every {@link #intervalMillis}. */
public final class HandlerHeartbeat implements Runnable {
    public Handler handler;
    public long intervalMillis;

    @Override
    public void run() {
        if (handler != null) {
            handler.postDelayed(this, intervalMillis);
        }
    }
}
