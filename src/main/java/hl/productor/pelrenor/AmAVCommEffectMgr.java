package hl.productor.pelrenor;

/**
 * Java handle for a native effect manager of a timeline or clip: effects are appended to a track
 * by the engine's effect id, and removed by handle.
 */
public class AmAVCommEffectMgr extends AmObject {
    protected native long nAppendEffect(long handle, int trackId, String effectId);

    protected native void nRemoveEffect(long handle, long effect);

    public AmAVCommEffectMgr(long handle) {
        super(handle);
    }

    public final void removeEffect(Effect effect) {
        if (effect != null) {
            nRemoveEffect(getNdk(), effect.getNdk());
        }
    }
}
