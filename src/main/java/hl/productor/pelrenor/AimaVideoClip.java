/*
 * Video clip that lazily wraps native sub-objects: three bound effects fetched by key ("venhance",
 * "vadjust", "vnorm") and two effect managers. Each getter asks native code only while its cached
 * field is null, then keeps the wrapper, so later calls return the same object. Setting a field
 * back to null makes the next call fetch again. getRawAspect derives the displayed aspect from the
 * native raw size and rotation.
 */
package hl.productor.pelrenor;

import hl.productor.pelrenor.effect.BoundEffect;
import hl.productor.pelrenor.effect.VideoNormEffect;

import pelrenor.timeline.EffectManager;

public class AimaVideoClip extends AimaClip {
    /**
     * These public fields cache the wrappers made by the getters below; null means not fetched
     * yet.
     */
    public BoundEffect vadjustEffect = null;
    public VideoNormEffect normEffect = null;
    public BoundEffect venhanceEffect = null;

    public EffectManager preNormEffectMgr = null;

    private native long nGetBindEffect(long aimaVideoClip, String key);

    private native void nSetOutAspect(long aimaVideoClip, float aspect);

    private native int nGetRawWidth(long aimaVideoClip);

    private native int nGetRawHeight(long aimaVideoClip);

    private native int nGetRawRotation(long aimaVideoClip);

    private native long nGetPreNormEffectMgr(long aima_video_clip);

    /**
     * Cached like the fields above; filled on the first getEffectMgr call.
     */
    public EffectManager effectMgr = null;

    public AimaVideoClip(long handle) {
        super(handle);
    }

    public final BoundEffect getVenhanceEffect() {
        if (venhanceEffect == null) {
            venhanceEffect = new BoundEffect(nGetBindEffect(getNdk(), "venhance"));
        }
        return venhanceEffect;
    }

    public final BoundEffect getVadjustEffect() {
        if (vadjustEffect == null) {
            vadjustEffect = new BoundEffect(nGetBindEffect(getNdk(), "vadjust"));
        }
        return vadjustEffect;
    }

    public final EffectManager getPreNormEffectMgr() {
        if (preNormEffectMgr == null) {
            preNormEffectMgr = new EffectManager(nGetPreNormEffectMgr(getNdk()));
        }

        return preNormEffectMgr;
    }

    public final VideoNormEffect getNormEffect() {
        if (normEffect == null) {
            normEffect = new VideoNormEffect(nGetBindEffect(getNdk(), "vnorm"));
        }

        return normEffect;
    }

    public final float getRawAspect() {
        int rawWidth = nGetRawWidth(getNdk());
        int rawHeight = nGetRawHeight(getNdk());
        int rawRotation = nGetRawRotation(getNdk());
        // A missing, zero or negative size gives 1.0 instead of a division by zero or a negative
        // ratio.
        if (rawWidth <= 0 || rawHeight <= 0) {
            return 1.0f;
        }

        // At 0 or 180 degrees the ratio is width/height. Any other rotation swaps the sides, so
        // 1920x1080 rotated 90 gives 1080/1920 = 0.5625.
        return rawRotation % 180 == 0 ? (float) rawWidth / (float) rawHeight : (float) rawHeight / (float) rawWidth;
    }

    public final void setOutAspect(float outAspect) {
        nSetOutAspect(getNdk(), outAspect);
    }


    public final EffectManager getEffectMgr() {
        if (effectMgr == null) {
            // Passes false for both native flags, unlike AimaClip's getTrackPoint.
            effectMgr = new EffectManager(nGetEffectMgr(getNdk(), false, false));
        }
        return effectMgr;
    }
}
