/*
 * Java side of a native media clip. Each getter and setter passes the handle from getNdk() to a
 * native method, so all clip state, such as trims, track placement, speed, volume, tone and loop,
 * lives in native memory. The handle comes in through the constructor to AmObject. It is freed in
 * finalize, which then passes 0 to setNdk.
 */
package hl.productor.pelrenor;

import tone.ToneSettings;

public abstract class AimaClip extends AmObject {
    private native void nSetVaraintSpeed(long handle, String speedStr);

    private native void nSetVolume(long handle, double volume);

    private native void nSetLoop(long handle, boolean loop);

    private native void nSetSpeed(long handle, double speed);

    private native void nSetTone(long handle, double pitch, double formant, double reverb);

    private native void nSetTrimIn(long handle, long trimIn);

    private native void nSetTrimOut(long handle, long trimOut);

    private native long nGetTrimIn(long handle);

    private native void nSetTrackIn(long handle, long trackIn);

    private native void nSetTrackOut(long handle, long trackOut);

    private native void nSetTrackRange(long handle, long trackIn, long trackOut);

    private native void nSetMinDur(long handle, long minDur);

    private native long nGetTrackPoint(long handle, boolean clip, boolean local);

    private native long nGetTrackClipPoint(long handle, boolean track, boolean clip);

    private native long nGetRealPtsFromRawPts(long handle, long rawPts);

    /**
     * Public, unlike the other natives, so subclasses can get an effect manager handle;
     * AimaVideoClip calls it with both flags false.
     */
    public native long nGetEffectMgr(long handle, boolean clip, boolean local);

    private native void nFinalize(long handle);

    public final long getTrimIn() {
        return nGetTrimIn(getNdk());
    }

    public final long getTrackPoint() {
        // Both native flags are fixed at true.
        return nGetTrackPoint(getNdk(), true, true);
    }

    public final long getTrackClipPoint(boolean isTrackFromStart) {
        // The caller's flag goes to the native "track" argument, while "clip" is always true.
        return nGetTrackClipPoint(getNdk(), isTrackFromStart, true);
    }

    public final long getRealPtsFromRawPts(long raw) {
        // Maps a raw timestamp to the clip's real one in native code, which applies the clip's own
        // timing settings.
        return nGetRealPtsFromRawPts(getNdk(), raw);
    }

    public final void setTone(ToneSettings toneSettings) {
        // Only pitch, formant and reverb are forwarded. A null toneSettings throws
        // NullPointerException before any native call.
        nSetTone(getNdk(), toneSettings.pitch, toneSettings.formant, toneSettings.reverb);
    }

    public final void setVariantSpeed(String speedSettings) {
        // The string goes to native code as is, with no parsing or checking here.
        nSetVaraintSpeed(getNdk(), speedSettings);
    }

    public final void setVolume(double volume) {
        nSetVolume(getNdk(), volume);
    }

    public final void setLoop(boolean loop) {
        nSetLoop(getNdk(), loop);
    }

    public final void setSpeed(double speed) {
        nSetSpeed(getNdk(), speed);
    }

    public final void setTrimIn(long trimIn) {
        nSetTrimIn(getNdk(), trimIn);
    }

    public final void setTrimOut(long trimOut) {
        nSetTrimOut(getNdk(), trimOut);
    }

    public final void setTrackIn(long trackIn) {
        nSetTrackIn(getNdk(), trackIn);
    }

    public final void setTrackOut(long trackOut) {
        nSetTrackOut(getNdk(), trackOut);
    }

    public final void setTrackRange(long trackIn, long trackOut) {
        // Sets both ends in one native call instead of calling setTrackIn and then setTrackOut.
        nSetTrackRange(getNdk(), trackIn, trackOut);
    }

    public final void setMinDur(long minDur) {
        nSetMinDur(getNdk(), minDur);
    }

    public AimaClip(long handle) {
        super(handle);
    }

    @Override
    public final void finalize() throws Throwable {
        // The native clip is freed first. Zeroing the handle afterwards keeps getNdk() from
        // returning the freed value.
        nFinalize(getNdk());
        setNdk(0);
        super.finalize();
    }
}
