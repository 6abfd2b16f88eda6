/*
 * Runs one of several timeline or export follow-ups against a shared TimelineContext, chosen by
 * type. Types 0 and 2 handle seek state, and type 1 forwards pending export progress. Type 3
 * reports a hardware encoder error, and any other type reports export completion. Listener
 * callbacks go from the context's holder to its EditorEngine listener, and each is skipped when
 * the holder or listener is null.
 */
package pelrenor.timeline;

import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;
import app.editor.export.EditorEngine;
import app.editor.export.ExportListener;
import hl.productor.pelrenor.TimelineContext;

public final class ExportTask implements Runnable {
    public final int type;
    public final TimelineContext timelineContext;

    public ExportTask(TimelineContext timelineContext, int type) {
        this.type = type;
        this.timelineContext = timelineContext;
    }

    @Override
    public final void run() {
        TimelineContext timelineContext = this.timelineContext;
        switch (this.type) {
            case 0:
                // The pending flag is cleared under the lock.
                synchronized (timelineContext.lock) {
                    boolean pending = timelineContext.seekPending;
                    long curPts = timelineContext.playPts;
                    long hpnTime = timelineContext.playHpnTime;
                    timelineContext.seekPending = false;
                }
                break;
            case 1: {
                boolean updatePending;
                long curPts;
                long totalPts;
                // Fields are read and the flag is cleared under the lock, so each progress update is
                // consumed once.
                synchronized (timelineContext.lock) {
                    updatePending = timelineContext.updatePosted;
                    curPts = timelineContext.cachedPts;
                    totalPts = timelineContext.cachedHpnTime;
                    timelineContext.updatePosted = false;
                }
                // Nothing is reported unless a progress update was posted since the last run.
                if (updatePending) {
                    GalleryFragmentHolder holder = timelineContext.listener;
                    if (holder != null) {
                        ExportListener comp = ((EditorEngine) holder.editor).listener;
                        if (null != comp) {
                            // Progress is a percentage computed in float arithmetic; for example,
                            // curPts 250 and totalPts 1000 give 25. A zero totalPts makes the
                            // division non-finite, which the int cast turns into Integer.MAX_VALUE
                            // for positive curPts, or 0 when curPts is also 0.
                            comp.onExportUpdateProcess((int) (curPts * 100.0F / totalPts));
                        }
                    }
                }
                break;
            }
            case 2:
                // The scheduled flag is cleared before the timeout check. A result of 1 schedules
                // another check, so checks repeat until seekOnTimeout returns something else.
                timelineContext.seekScheduled = false;
                if (TimelineContext.seekOnTimeout(timelineContext, timelineContext.getPlayPts(), timelineContext.lastSeekHpnTime) == 1) {
                    TimelineContext.scheduleSeekCheck(timelineContext);
                }
                break;
            case 3:
                // An encoder exception is reported only when a holder exists and the export is running.
                if (timelineContext.listener != null && timelineContext.isRunning()) {
                    ExportListener comp = ((EditorEngine) timelineContext.listener.editor).listener;
                    if (null != comp) {
                        comp.onExportUnException("HardwareVideoEncoder");
                    }
                }
                break;
            // Any type outside 0 to 3 reports completion with an empty message.
            default: {
                System.currentTimeMillis();
                long startTime = timelineContext.exportStartTime;
                GalleryFragmentHolder holder = timelineContext.listener;
                if (holder != null) {
                    ExportListener comp = ((EditorEngine) holder.editor).listener;
                    if (null != comp) {
                        comp.onExportFinish("");
                    }
                }
                break;
            }
        }
    }
}
