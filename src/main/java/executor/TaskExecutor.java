package executor;

/** Runs background tasks of the app one after another. */
public interface TaskExecutor {
    void executeTask(Runnable runnable);
}
