package pelrenor.timeline;

import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;
import app.editor.export.EditorEngine;
import app.editor.export.ExportListener;
import hl.productor.pelrenor.TimelineContext;

/**
 * One runnable serves several export events. The type field picks which.
 */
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
                // The pending flag is cleared under lock e.
                synchronized (timelineContext.e) {
                    boolean pending = timelineContext.f;
                    long curPts = timelineContext.g;
                    long hpnTime = timelineContext.h;
                    timelineContext.f = false;
                }
                break;
            case 1: {
                boolean updatePending;
                long curPts;
                long totalPts;
                // Fields are read and the flag is cleared under lock e, so each progress update is
                // consumed once.
                synchronized (timelineContext.e) {
                    updatePending = timelineContext.i;
                    curPts = timelineContext.j;
                    totalPts = timelineContext.k;
                    timelineContext.i = false;
                }
                if (updatePending) {
                    GalleryFragmentHolder holder = timelineContext.d;
                    if (holder != null) {
                        ExportListener comp = ((EditorEngine) holder.editor).exportListener;
                        if (null != comp) {
                            // Progress percent: curPts 250 of totalPts 1000 gives 25. A totalPts
                            // of 0 yields Infinity or NaN before the int cast.
                            comp.onExportUpdateProcess((int) (curPts * 100.0F / totalPts));
                        }
                    }
                }
                break;
            }
            case 2:
                timelineContext.n = false;
                if (TimelineContext.f(timelineContext, timelineContext.c(), timelineContext.m) == 1) {
                    TimelineContext.g(timelineContext);
                }
                break;
            case 3:
                // An encoder exception is reported only when a holder exists and l() returns true.
                if (timelineContext.d != null && timelineContext.l()) {
                    ExportListener comp = ((EditorEngine) timelineContext.d.editor).exportListener;
                    if (null != comp) {
                        comp.onExportUnException("HardwareVideoEncoder");
                    }
                }
                break;
            // Any other type reports that the export finished, with an empty string.
            default: {
                System.currentTimeMillis();
                long startTime = timelineContext.b;
                GalleryFragmentHolder holder = timelineContext.d;
                if (holder != null) {
                    ExportListener comp = ((EditorEngine) holder.editor).exportListener;
                    if (null != comp) {
                        comp.onExportFinish("");
                    }
                }
                break;
            }
        }
    }
}
