/*
 * Wraps a native video track so its clips come back as video clip objects: addClip appends a whole
 * file through the inherited native insert, and getVideoClips wraps each live handle from
 * getClipHandles.
 */
package hl.productor.pelrenor;

import java.util.ArrayList;

/**
 * A video track of the timeline: its clips are video clips.
 */
public class AimaVideoTrack extends AimaTrack {
    public AimaVideoTrack(long handle) {
        super(handle);
    }

    public final AimaVideoClip addClip(String path) {
        long clip = nInsertClip(getNdk(), path, -1, 0, -1);
        // A zero handle from the engine yields null instead of a clip object.
        return clip != 0L ? new AimaVideoClip(clip) : null;
    }

    public final ArrayList<AimaVideoClip> getVideoClips() {
        ArrayList<AimaVideoClip> clips = new ArrayList<>();
        for (long handle : getClipHandles()) {
            clips.add(new AimaVideoClip(handle));
        }
        return clips;
    }

    public final ArrayList<AimaVideoClip> getClips() {
        return getVideoClips();
    }
}
