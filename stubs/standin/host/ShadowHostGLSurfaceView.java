package standin.host;

import android.opengl.GLSurfaceView;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the host's GLSurfaceView thread (build only; a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties). setRenderer starts one thread for the view, which
 * runs queueEvent's work in order and draws on each requestRender (and on each layout): the
 * renderer's onSurfaceCreated once, onSurfaceChanged when the view's size changes, then
 * onDrawFrame, drawing into ShadowHostGLES20. It draws only while the view has a size, only when
 * asked (also in continuous mode), never pauses, and shows nothing on screen.
 */
@Implements(GLSurfaceView.class)
public class ShadowHostGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private ExecutorService glThread;
    private final AtomicBoolean drawRequested = new AtomicBoolean();
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean created;
    private int width;
    private int height;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        glThread = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "GLThread stand-in");
            thread.setDaemon(true);
            return thread;
        });
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> requestRender());
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestRender();
    }

    @Implementation
    protected int getRenderMode() {
        return renderMode;
    }

    @Implementation
    protected void requestRender() {
        if (glThread != null && drawRequested.compareAndSet(false, true)) {
            glThread.execute(this::draw);
        }
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        if (glThread != null) {
            glThread.execute(r);
        }
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    private void draw() {
        drawRequested.set(false);
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        try {
            if (!created) {
                created = true;
                renderer.onSurfaceCreated(null, null);
            }
            if (w != width || h != height) {
                width = w;
                height = h;
                renderer.onSurfaceChanged(null, w, h);
            }
            renderer.onDrawFrame(null);
        } catch (Throwable e) {
            Log.e("GLThread stand-in", "draw failed", e);
        }
    }
}
