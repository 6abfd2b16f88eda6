/*
 * Holds a process-wide, mutable GL version value that starts at GL_00000000.
 */
package app.glconfig;

import hl.productor.pelrenor.opengl.GlUtil;

public abstract class GlVersionHolder {
    public static GlUtil.GL_VERSION glVersion = GlUtil.GL_VERSION.GL_00000000;
}
