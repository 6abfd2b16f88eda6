package hl.productor.pelrenor;

import androidx.annotation.Keep;

/** Three floats passed to and from native effect parameters. */
@Keep
public class Vec3 {
    public float x;
    public float y;
    public float z;

    public Vec3() {
    }

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
