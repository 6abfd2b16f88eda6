/*
 * Wraps a native clip pointer as an engine-level clip.
 */
package pelrenor.timeline;

import hl.productor.pelrenor.AimaClip;

public final class EngineClip extends AimaClip {

    /**
     * @param mNativePtr 当前底层实体对象指针
     */
    public EngineClip(long mNativePtr) {
        super(mNativePtr);
    }
}
