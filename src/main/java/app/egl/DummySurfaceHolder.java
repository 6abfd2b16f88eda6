/*
 * Wraps a Surface in a minimal SurfaceHolder so that EglCore can hand it to EGL10's
 * eglCreateWindowSurface. Only getSurface carries data. Every other method does nothing or returns
 * null or false. As a result, callbacks are never stored, size and format requests have no effect,
 * and canvas locking is unavailable.
 */
package app.egl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class DummySurfaceHolder implements SurfaceHolder {
    public final Surface surface;

    public DummySurfaceHolder(Surface surface) {
        this.surface = surface;
    }

    @Override
    public final void addCallback(SurfaceHolder.Callback callback) {
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final Rect getSurfaceFrame() {
        // No frame is tracked, so callers get null instead of the surface bounds.
        return null;
    }

    @Override
    public final boolean isCreating() {
        return false;
    }

    @Override
    public final Canvas lockCanvas() {
        // Returns null, so software drawing through this holder is not possible; drawing goes
        // through EGL only.
        return null;
    }

    @Override
    public final void removeCallback(SurfaceHolder.Callback callback) {
    }

    @Override
    public final void setFixedSize(int width, int height) {
    }

    @Override
    public final void setFormat(int format) {
    }

    @Override
    public final void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public final void setSizeFromLayout() {
    }

    @Override
    public final void setType(int type) {
    }

    @Override
    public final void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public final Canvas lockCanvas(Rect rect) {
        return null;
    }
}
