package hl.productor.pelrenor.effect;

/**
 * A sticker effect: an image or animation from an effect folder, placed on the video.
 */
public class b_2 extends VisualEffect {
    public b_2(long ndkHandle) {
        super(ndkHandle);
    }
}
