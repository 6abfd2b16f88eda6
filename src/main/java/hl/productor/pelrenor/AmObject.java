package hl.productor.pelrenor;

/**
 * Base of the Java handles of native engine objects: holds the native handle (0 when there is
 * none) that the subclasses pass to their native calls.
 */
public abstract class AmObject {
    private long ndk;

    public AmObject(long ndk) {
        this.ndk = ndk;
    }

    public long getNdk() {
        return ndk;
    }

    public void setNdk(long ndk) {
        this.ndk = ndk;
    }

    public final long getHandle() {
        return getNdk();
    }

    public final void setHandle(long handle) {
        setNdk(handle);
    }
}
