/*
 * Builds engine effects, filters, stickers and text stickers on a native effect manager. Each
 * create method maps a numeric level to an effect id string. It then asks the native layer to
 * append that effect with nAppendEffect and the manager's handle. The returned native pointer is
 * wrapped in the matching Java effect type. An unknown level or a zero pointer yields null, so
 * callers must check the result.
 */
package pelrenor.timeline;

import hl.productor.pelrenor.AmAVCommEffectMgr;
import hl.productor.pelrenor.effect.EngineEffect;
import hl.productor.pelrenor.effect.EngineFilter;
import hl.productor.pelrenor.effect.StickerEffect;
import hl.productor.pelrenor.effect.TextStickerEffect;

public final class EffectManager extends AmAVCommEffectMgr {

    public EffectManager(long mNativePtr) {
        super(mNativePtr);
    }

    /**
     * Levels 1 to 3 pick an effect id; for example, level 2 appends "engine2" to trackId. Any
     * other level skips the native call and returns null.
     */
    public EngineEffect createEffect(int trackId, int level) {
        String effectId = null;
        switch (level) {
            case 1:
                effectId = "engine1";
                break;
            case 2:
                effectId = "engine2";
                break;
            case 3:
                effectId = "engine3";
                break;
        }
        EngineEffect effect = null;
        if (effectId != null) {
            long effectPointer = this.nAppendEffect(
                    this.getHandle(), trackId, effectId);
            // A zero pointer means the native append failed, so no wrapper is created.
            if (effectPointer != 0) {
                effect = new EngineEffect(effectPointer);
            }
        }
        return effect;
    }

    /**
     * Takes no track id: filters are always appended to track 2.
     */
    public EngineFilter createFilter(int level) {
        String filterId = null;
        switch (level) {
            case 1:
                filterId = "eng1imgfilter";
                break;
            case 2:
                filterId = "engine2filter";
                break;
            case 3:
                filterId = "engine3filter";
                break;
        }
        EngineFilter filter = null;
        if (filterId != null) {
            long filterPointer = nAppendEffect(this.getHandle(),
                    2, filterId);
            if (filterPointer != 0) {
                filter = new EngineFilter(filterPointer);
            }
        }
        return filter;
    }

    /**
     * Follows the same level-to-id pattern as createEffect, with sticker ids and a StickerEffect
     * wrapper.
     */
    public StickerEffect createSticker(int trackId, int level) {
        String stickId = null;
        switch (level) {
            case 1:
                stickId = "eng1sticker";
                break;
            case 2:
                stickId = "eng2sticker";
                break;
            case 3:
                stickId = "eng3sticker";
                break;
        }
        StickerEffect sticker = null;
        if (stickId != null) {
            long stickPointer = this.nAppendEffect(
                    this.getHandle(), trackId, stickId);
            if (stickPointer != 0) {
                sticker = new StickerEffect(stickPointer);
            }
        }
        return sticker;
    }

    /**
     * Accepts levels 1 to 6. Levels 3 and 4 map to the same id, while 5 and 6 each use their own
     * id. Other levels return null without a native call.
     */
    public TextStickerEffect createTextSticker(int trackId, int level) {
        String stickId = null;
        switch (level) {
            case 1:
                stickId = "eng1stlsticker";
                break;
            case 2:
                stickId = "eng2stlsticker";
                break;
            case 3:
                stickId = "aeTextSticker";
                break;
            case 4:
                stickId = "aeTextSticker";
                break;
            case 5:
                stickId = "aeTextStickerEffect";
                break;
            case 6:
                stickId = "aeTextStickerAnimation";
                break;
        }
        TextStickerEffect sticker = null;
        if (stickId != null) {
            long stickPointer = this.nAppendEffect(
                    this.getHandle(), trackId, stickId);
            if (stickPointer != 0) {
                sticker = new TextStickerEffect(stickPointer);
            }
        }
        return sticker;
    }
}
