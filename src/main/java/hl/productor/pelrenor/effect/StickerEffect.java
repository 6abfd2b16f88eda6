package hl.productor.pelrenor.effect;

/**
 * A sticker effect: an image or animation from an effect folder, placed on the video.
 */
public class StickerEffect extends VisualEffect {
    public StickerEffect(long ndkHandle) {
        super(ndkHandle);
    }
}
