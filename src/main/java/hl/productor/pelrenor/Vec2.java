package hl.productor.pelrenor;

import androidx.annotation.Keep;

/** Two floats passed to and from native effect parameters. */
@Keep
public class Vec2 {
    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
