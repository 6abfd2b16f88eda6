/*
 * ServiceConnection that hands the connected service's IBinder to another thread through a
 * one-slot blocking queue.
 */
package app.util3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderQueue implements ServiceConnection {
    /**
     * Capacity 1: put waits until an earlier binder is taken, and an interrupted wait drops the
     * new binder.
     */
    public final LinkedBlockingQueue binders = new LinkedBlockingQueue(1);
    public boolean bound = false;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            binders.put(iBinder);
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
