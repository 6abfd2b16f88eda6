package hl.productor.pelrenor.effect;

import hl.productor.pelrenor.Effect;

/**
 * An effect bound to a clip by the engine (colour adjustment, enhancement), set through its keyed
 * values.
 */
public class BoundEffect extends Effect {
    public BoundEffect(long ndkHandle) {
        super(ndkHandle);
    }
}
