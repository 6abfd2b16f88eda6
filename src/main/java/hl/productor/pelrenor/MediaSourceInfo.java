/*
 * Wraps a native media probe made from a URL. The constructor loads the native libraries and
 * creates the handle. Getters query the handle by numeric info type, and release or finalize frees
 * it.
 */
package hl.productor.pelrenor;

public class MediaSourceInfo {
    /**
     * Zero after release. The getters do not check it and pass it to native code as is.
     */
    public long handle;

    private native long nCreate(String url, boolean frameReadAhead);

    private native long nGetCompressBitrate(long handle, String codec);

    private native long nGetIntInfo(long handle, int infoType);

    private native String nGetStringInfo(long handle, int infoType);

    private native void nRelease(long handle);

    public MediaSourceInfo(String url) {
        PelreNorEnvironment.loadPelrenor();
        handle = nCreate(url, false);
    }

    public final synchronized void release() {
        // The zero check makes repeated calls, and a later finalize, do nothing.
        if (handle != 0) {
            nRelease(handle);
            handle = 0;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        if (handle != 0) {
            nRelease(handle);
            handle = 0;
        }
        super.finalize();
    }

    public final int getStreamType() {
        return (int) nGetIntInfo(handle, 4);
    }

    public final int getWidth() {
        return (int) nGetIntInfo(handle, 0);
    }

    public final int getHeight() {
        return (int) nGetIntInfo(handle, 1);
    }

    public final long getDurationMs() {
        // Integer division by 1000 truncates, so 2,500,999 becomes 2,500.
        return nGetIntInfo(handle, 7) / 1000;
    }

    public final String getCodecName() {
        return nGetStringInfo(handle, 9);
    }

    public final long getCompressBitrate() {
        // Passes null for the codec argument.
        return nGetCompressBitrate(handle, null);
    }
}
