/*
 * Native effect handle with named parameters that can be tied to a time. Getters and setters pass
 * a key and a time to native code, and the setters that take no time pass -1. Named helpers cover
 * "position", "rotate" and "scale", while the generic setters accept any key. refresh asks native
 * code to take up the values set so far. finalize frees the handle and zeroes it.
 */
package hl.productor.pelrenor;

public abstract class Effect extends AmObject {

    private native Vec3 nGetVec3Val(long handle, String key, long atTime);

    private native Vec4 nGetVec4Val(long handle, String key, long atTime);

    private native void nSetVec2Val(long handle, String key, Vec2 val, long atTime);

    private native void nSetVec4Val(long handle, String key, Vec4 val, long atTime);

    private native void nSetVec3Val(long handle, String key, Vec3 val, long atTime);

    private native void nSetFloatVal(long handle, String key, double val, long atTime);

    private native void nSetIntVal(long handle, String key, long val, long atTime);

    private native void nSetStringVal(long handle, String key, String val, long atTime);

    private native boolean nRemoveAllKeyframe(long handle, String key);

    private native int nGetEngineType(long handle);

    private native boolean nGetIsLocal(long handle);

    private native void nFinalize(long handle);

    /**
     * Makes the engine take up the values set so far.
     */
    private native void nRefresh(long handle);

    /**
     * These two natives are public, so other classes can read 2D and float values directly with a
     * handle and a time.
     */
    public native Vec2 nGetVec2Val(long handle, String key, long atTime);

    public native double nGetFloatVal(long handle, String key, long atTime);

    public final Vec3 getPosition() {
        // Reads with time -1, the same time the time-less setters write with.
        return nGetVec3Val(getNdk(), "position", -1);
    }

    public final Vec4 getRotate() {
        return nGetVec4Val(getNdk(), "rotate", -1);
    }

    public final void setPosition(Vec3 val, long atTime) {
        // Only position takes a caller time here; the other named setters always pass -1.
        nSetVec3Val(getNdk(), "position", val, atTime);
    }

    public final void setRotate(Vec4 val) {
        nSetVec4Val(getNdk(), "rotate", val, -1);
    }

    public final void setScale(Vec2 val) {
        nSetVec2Val(getNdk(), "scale", val, -1);
    }

    public final void setVec2Val(String key, Vec2 val) {
        nSetVec2Val(getNdk(), key, val, -1);
    }

    public final void setVec3Val(String key, Vec3 val) {
        nSetVec3Val(getNdk(), key, val, -1);
    }

    public final void setVec4Val(String key, Vec4 val) {
        nSetVec4Val(getNdk(), key, val, -1);
    }

    public final void setFloatVal(String key, double val) {
        nSetFloatVal(getNdk(), key, val, -1L);
    }

    public final void setFloatValAt(long atTime, String key, double val) {
        // Time comes first in this signature, ahead of the key and value.
        nSetFloatVal(getNdk(), key, val, atTime);
    }

    public final void setIntValAt(long val, String key) {
        // The value comes before the key, the reverse of the other setters. No time is taken, and
        // -1 is passed.
        nSetIntVal(getNdk(), key, val, -1L);
    }

    /**
     * Can be overridden, unlike the final setters; the base version only sets "scale".
     */
    public void applyScale(Vec2 val) {
        setScale(val);
    }

    public final void setStringVal(String key, String val) {
        nSetStringVal(getNdk(), key, val, -1L);
    }

    public final void removeAllPositionKeyframes() {
        // The native result, telling whether any keyframe was removed, is discarded.
        nRemoveAllKeyframe(getNdk(), "position");
    }

    public final int getEngineType() {
        return nGetEngineType(getNdk());
    }

    public final boolean isLocal() {
        return nGetIsLocal(getNdk());
    }

    public final void refresh() {
        nRefresh(getNdk());
    }

    public Effect(long ndkHandle) {
        super(ndkHandle);
    }

    @Override
    public final void finalize() throws Throwable {
        // Frees the native effect, then zeroes the handle so getNdk() no longer returns it.
        nFinalize(getNdk());
        setNdk(0);
        super.finalize();
    }
}
