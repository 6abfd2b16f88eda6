package hl.productor.pelrenor.effect;

import hl.productor.pelrenor.Vec3;

/**
 * The clip's normalisation into the output frame: how it is scaled and moved to fit the video's
 * aspect.
 */
public class VideoNormEffect extends BoundEffect {
    public VideoNormEffect(long ndkHandle) {
        super(ndkHandle);
    }

    /** The clip's rotation in degrees (0, 90, 180 or 270). */
    public void setRotation(int degrees) {
        setFloatVal("rotation", degrees);
    }

    public void setPosition(Vec3 position) {
        setPosition(position, -1L);
    }
}
