package hl.productor.pelrenor.effect;

/**
 * The clip's normalisation into the output frame: how it is scaled and moved to fit the video's
 * aspect.
 */
public class VideoNormEffect extends BoundEffect {
    public VideoNormEffect(long ndkHandle) {
        super(ndkHandle);
    }
}
