package hl.productor.pelrenor.effect;

import hl.productor.pelrenor.Vec4;

/**
 * A text sticker effect: its text layers carry the text, font, size, alignment and colour.
 */
public class TextStickerEffect extends VisualEffect {
    public TextStickerEffect(long ndkHandle) {
        super(ndkHandle);
    }

    public TextLayer getTextLayer(int index) {
        return new TextLayer(this, index);
    }

    /** One text layer of the effect; its values are the effect's keyed values for the layer. */
    public static final class TextLayer {
        private final TextStickerEffect effect;
        private final String prefix;

        TextLayer(TextStickerEffect effect, int index) {
            this.effect = effect;
            this.prefix = "layer" + index + ".";
        }

        public void setText(String text) {
            effect.setStringVal(prefix + "text", text);
        }

        public void setFont(String font) {
            effect.setStringVal(prefix + "font", font);
        }

        public void setFontSize(float size) {
            effect.setFloatVal(prefix + "font_size", size);
        }

        /** 0 left, 1 right, 2 centre. */
        public void setAlignment(int alignment) {
            effect.setIntValAt(alignment, prefix + "alignment");
        }

        public void setColor(Vec4 color) {
            effect.setVec4Val(prefix + "color", color);
        }
    }
}
