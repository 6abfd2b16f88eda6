/*
 * Carries the executor and item callback given to AsyncDiffer; both are set once in the
 * constructor, and the ExecutorService is kept only as a plain Executor.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

public class DiffConfig<T> {

    val backgroundExecutor: Executor
    val diffCallback: DiffUtil.ItemCallback<T>

    public constructor(backgroundThreadExecutor: ExecutorService, diffCallback: DiffUtil.ItemCallback<T>) {
        this.backgroundExecutor = backgroundThreadExecutor
        this.diffCallback = diffCallback
    }


}
