package hl.productor.pelrenor;

import java.util.ArrayList;

/**
 * Java handle for a native track of the timeline: clips are inserted by path (at an index, -1 for
 * the end, with a trim range in microseconds, -1 for the end of the file) and read back by index.
 */
public class AimaTrack extends AmObject {
    protected native long nInsertClip(long handle, String path, int index, long trimIn, long trimOut);

    protected native int nGetClipCount(long handle);

    protected native long nGetClip(long handle, int index);

    protected native void nRemoveClip(long handle, int index);

    public AimaTrack(long handle) {
        super(handle);
    }

    public final int getClipCount() {
        return nGetClipCount(getNdk());
    }

    public final void removeClip(int index) {
        nRemoveClip(getNdk(), index);
    }

    /** Handles of the clips in order; clips the engine no longer has are left out. */
    protected final ArrayList<Long> getClipHandles() {
        int count = getClipCount();
        ArrayList<Long> handles = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            long clip = nGetClip(getNdk(), i);
            if (clip != 0L) {
                handles.add(clip);
            }
        }
        return handles;
    }
}
