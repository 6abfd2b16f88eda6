/*
 * Collects the options for choosing an EGL config and turns them into the attribute array passed
 * to eglChooseConfig. Callers set the public fields, using setGlVersion for the range-checked
 * version, and then call buildAttribList. EglCore does this in its constructor. It passes the same
 * array to config selection and to EglCoreBase.getContextVersion.
 */
package app.egl;

import java.util.ArrayList;

import interpolation.Interpolation;

public final class EglConfigSpec {
    public boolean bindToTexture;
    /**
     * Zero leaves this pair out of the list; a positive value is written as the value of the 12321
     * pair, and EglCore compares the chosen config's 12321 value with it.
     */
    public int depthSize = 0;
    /**
     * Zero, the default, and 1 add no version pair to the list; only 2 and 3 do.
     */
    public int glVersion = 0;
    public boolean recordable;

    // EGL attribute/value pairs, terminated by EGL_NONE (12344).
    public final int[] buildAttribList() {
        // Three fixed pairs with value 8 come first, then the optional pairs, then the terminator.
        // Example: depthSize 0, glVersion 2 and both flags false give
        // 12324,8,12323,8,12322,8,12352,4,12344, which is nine ints.
        ArrayList arrayList = new ArrayList();
        arrayList.add(12324);
        arrayList.add(8);
        arrayList.add(12323);
        arrayList.add(8);
        arrayList.add(12322);
        arrayList.add(8);
        if (this.depthSize > 0) {
            arrayList.add(12321);
            arrayList.add(Integer.valueOf(this.depthSize));
        }
        int i = this.glVersion;
        if (i == 2 || i == 3) {
            arrayList.add(12352);
            // Version 3 writes 64 and version 2 writes 4 as the value of this pair.
            arrayList.add(Integer.valueOf(i == 3 ? 64 : 4));
        }
        if (this.bindToTexture) {
            arrayList.add(12339);
            arrayList.add(1);
        }
        if (this.recordable) {
            arrayList.add(12610);
            arrayList.add(1);
        }
        arrayList.add(12344);
        // Unboxed into a primitive array because the EGL calls take int[].
        int[] attribs = new int[arrayList.size()];
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            attribs[i2] = ((Integer) arrayList.get(i2)).intValue();
        }
        return attribs;
    }

    public final void setGlVersion(int version) {
        // Accepts 1 to 3 only. For example, 4 throws IllegalArgumentException and leaves glVersion
        // unchanged.
        if (version < 1 || version > 3) {
            throw new IllegalArgumentException(Interpolation.formatMessage("OpenGL ES version ", version, " not supported"));
        }
        this.glVersion = version;
    }
}
