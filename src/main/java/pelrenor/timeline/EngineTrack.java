/*
 * Wraps a native track and inserts media clips into it by path, returning the wrapped clips.
 */
package pelrenor.timeline;

import hl.productor.pelrenor.AimaTrack;

public final class EngineTrack extends AimaTrack {

    public EngineTrack(long mNativePtr) {
        super(mNativePtr);
    }

    /**
     * 根据本地物理路径插入一个AimaClip对象
     *
     * @param mediaPath 媒体物理路径
     * @return 逻辑层EngineClip对象，添加失败返回null
     */
    public EngineClip addClip(String mediaPath) {
        // The fixed -1, 0, -1 arguments go to the native insert unchanged; a zero pointer means
        // insertion failed.
        long pointer = nInsertClip(getHandle(), mediaPath, -1,
                0, -1);
        if (pointer != 0) {
            return new EngineClip(pointer);
        } else {
            return null;
        }
    }
}
