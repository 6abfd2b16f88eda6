package hl.productor.pelrenor.effect;

/**
 * A full-frame video effect on a track (built-in engine effects and templates).
 */
public class EngineEffect extends VisualEffect {
    public EngineEffect(long ndkHandle) {
        super(ndkHandle);
    }
}
