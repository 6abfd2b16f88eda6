/*
 * Holds the default pen color as a fully opaque ARGB int.
 */
package drawing;

import android.graphics.Color;

public abstract class PenDefaults {
    public static final int DEFAULT_COLOR =Color.argb(255, 255, 251, 224);
}
