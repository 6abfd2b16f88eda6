package androidx.work.impl.utils

import android.app.Application
import app.recreate.RecreateLifecycleCallbacks
import hl.productor.pelrenor.TimelineContext
import app.editor.export.EditorEngine

/**
 * Posted step of an activity recreation or an export: kind 21 hands the old token to the
 * recreation callbacks, kind 22 unregisters them from the application, kind 19 reports an export
 * error message to the export listener.
 */
class PostedStep(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    private var flag = false

    constructor(owner: Any?, kind: Int, message: Any?, flag: Boolean) : this(kind, owner, message) {
        this.flag = flag
    }

    override fun run() {
        when (kind) {
            21 -> (first as RecreateLifecycleCallbacks).token = second
            22 -> (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateLifecycleCallbacks)
            else -> {
                val holder = (first as TimelineContext).listener ?: return
                (holder.editor as EditorEngine).listener?.onExportUnException(second as String?)
            }
        }
    }
}
