/*
 * Stand-in for Firebase Remote Config's internal ConfigFetchHandler (not served). Its continuations
 * (a, b, d) are the library's fetch steps; no config server is reached here, so every fetch fails
 * with the reason, as a fetch without a network does.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

public class ConfigFetchHandler {
    private Date lastFetchTime;

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetchAt(new Date());
    }

    private synchronized Task<Void> fetchAt(Date time) {
        lastFetchTime = time;
        return Tasks.forException(new IllegalStateException("No remote config server is configured."));
    }

    public synchronized Date getLastFetchTime() {
        return lastFetchTime;
    }

    /** Fetch step after the cached configs were read. */
    public static Task<Void> a(ConfigFetchHandler handler, Date time, Task<?> task) {
        return handler.fetchAt(time != null ? time : new Date());
    }

    /** Fetch step after the installation id and token tasks. */
    public static Task<Void> b(ConfigFetchHandler handler, Task<?> idTask, Task<?> tokenTask, Date time, Task<?> task) {
        if (idTask != null && idTask.isComplete() && !idTask.isSuccessful()) {
            return Tasks.forException(idTask.getException());
        }
        if (tokenTask != null && tokenTask.isComplete() && !tokenTask.isSuccessful()) {
            return Tasks.forException(tokenTask.getException());
        }
        return handler.fetchAt(time != null ? time : new Date());
    }

    /** Fetch step with the minimum interval. */
    public static Task<Void> d(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Task<?> task) {
        return handler.fetch(minimumFetchIntervalInSeconds);
    }
}
