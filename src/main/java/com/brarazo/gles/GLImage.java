/*
 * Applies a GLFilter to a Bitmap or to camera frames and shows the result in an ISurfaceView or a
 * GLTextureView, or renders it offscreen into a new Bitmap. One GLRenderer, built in the
 * constructor around the current filter, serves whichever view was set last, and viewType records
 * which view requestRender should call. Setters push their change to that renderer and then
 * request a render, while GL work is queued to run on the GL thread. The save methods instead
 * build a separate GLRenderer, draw it into a PixelBuffer or the EGLEnv surface, read back a
 * Bitmap and then release the filters and GL objects they used.
 */
package com.brarazo.gles;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.Display;

import com.brarazo.gles.face.FaceRenderer;
import com.brarazo.gles.filter.GLFaceFilter;
import com.brarazo.gles.filter.GLFilter;
import com.brarazo.gles.filter.GLFilterGroup;
import com.brarazo.gles.view.ISurfaceView;

import java.util.List;

/**
 * GLImage.java
 * This class is used to apply a GLFilter to a Bitmap image.
 * To begin, call the setGLSurfaceView or setGLTextureView functions.
 * Then, use the setImage function, or use the save function to produce a Bitmap with filtering applied.
 */

public class GLImage {
    public final Context context;
    public final GLRenderer renderer;
    /**
     * 0 selects surfaceView and 1 selects textureView in requestRender; any other value makes
     * requestRender do nothing.
     */
    public int viewType = 0;
    public ISurfaceView surfaceView;
    public GLTextureView textureView;
    public GLFilter filter;
    public Bitmap image;
    /**
     * Copied into every offscreen renderer built by the save methods, so saved images are scaled
     * like the on-screen one; its meaning belongs to GLRenderer.
     */
    public int scaleType = 20;

    /**
     * Monitor that blocks the calling thread until a task queued on the GL thread has destroyed
     * the filter.
     */
    public final Object lock = new Object();
    public GLImage(final Context context) {
        // reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 means ES 2.0 and
        // any lower device is rejected before any GL object is created.
        if (((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        this.context = context;
        filter = new GLFilter();
        renderer = new GLRenderer(filter,this);
    }
    /**
     * Same checks and setup as the single-argument constructor, plus a FaceRenderer handed to the
     * renderer.
     */
    public GLImage(Context context, FaceRenderer faceRenderer) {
        if (((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        this.context = context;
        filter = new GLFilter();
        renderer = new GLRenderer(filter,this);
        renderer.setFaceRenderer(faceRenderer);
    }

    /**
     * Set a GLSurfaceView to display the image.
     */
    public void setGLSurfaceView(ISurfaceView view) {
        viewType = 0;
        surfaceView = view;
        final ActivityManager am = (ActivityManager)
                surfaceView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Requests an ES 3 context when the device reports 0x30000 or higher, else ES 2.
        int EGLVersion = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2;
        surfaceView.setEGLContextClientVersion(EGLVersion);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil; the
        // RGBA_8888 holder format below matches this config.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        surfaceView.setRenderer(renderer);
        // Frames are drawn only when requestRender is called, so each setter here ends with a
        // render request.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.requestRender();
    }

    /**
     * Set a GLTextureView to display the image.
     */
    public void setGLTextureView(GLTextureView view) {
        viewType = 1;
        textureView = view;
        final ActivityManager am = (ActivityManager)
                textureView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int EGLVersion = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2;
        textureView.setEGLContextClientVersion(EGLVersion);
        textureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Non-opaque, so transparent output pixels let the views behind show through.
        textureView.setOpaque(false);
        textureView.setRenderer(renderer);
        textureView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        textureView.requestRender();
    }

    /**
     * Set the image to apply the filter to.
     */
    public void setImage(final Bitmap bitmap) {
        this.image = bitmap;
        // The false flag is the same one save(bitmap, useGLSurfaceViewSize) passes through as
        // useGLSurfaceViewSize.
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    public void updateImage(final Bitmap bitmap) {
        // Unlike setImage, the renderer's current image is deleted before the new one is loaded.
        renderer.deleteImage();
        this.image = bitmap;
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    /**
     * Update RGB image for camera preview.
     */
    public void updatePreviewFrame(final byte[] data, final int width, final int height) {
        // No render is requested here, unlike the image setters.
        renderer.onPreviewFrame(data, width, height);
    }

    /**
     * Destroys the current filter on the GL thread and waits for that, then reloads the bitmap and
     * hands the same filter back to the renderer before drawing again.
     */
    public void updateImageLayout(final Bitmap bitmap){

        renderer.deleteImage();
        renderer.enqueueOnDraw(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    filter.destroy();
                    lock.notify();
                }
            }
        });
        // requestRender is called while the lock is held, and the queued task can only notify
        // after wait() releases it, so the notify cannot be missed. wait() returns only after a
        // draw runs the task, so a view must be attached and rendering. An interrupt is caught
        // below, printed, and the method goes on.
        synchronized (lock){
            try {
                requestRender();
                lock.wait();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        this.image = bitmap;
        renderer.setImageBitmap(bitmap, false);
        renderer.setFilter(filter);
        requestRender();

    }

    /**
     * Set rotate the image.
     */
    public void setRotation(final int rotation) {
        renderer.setRotation(rotation);
    }

    /**
     * Set flip the image.
     */
    public void setRotation(final int rotation, final boolean flipHorizontal, final boolean flipVertical) {
        renderer.setRotation(rotation, flipHorizontal, flipVertical);
    }

    /**
     * Set the scale type and clear the current image.
     */
    public void setScaleType(final int type) {
        // Clearing the image means nothing is shown until setImage or updateImage is called again.
        scaleType = type;
        renderer.setScaleType(type);
        renderer.deleteImage();
        image = null;
        requestRender();
    }

    /**
     * Set the background color.
     */
    public void setBackgroundColor(final float r, final float g, final float b) {
        renderer.setBackgroundColor(r, g, b);
    }

    /**
     * Whether rendering is looped.
     */
    public boolean looped = false;
    /**
     * looped is only stored and returned; nothing in this class acts on it.
     */
    public boolean isLooped(){
        return looped;
    }
    public void loop(final boolean loop) {
        this.looped = loop;
    }

    /**
     * Set a GLFilter.
     */
    public void setFilter(final GLFilter filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }

    /**
     * Request render.
     */
    public void requestRender() {
        if (viewType == 0) {
            if (surfaceView != null) {
                surfaceView.requestRender();
            }
        } else if (viewType == 1) {
            if (textureView != null) {
                textureView.requestRender();
            }
        }
    }

    /**
     * Cancels the image displayed by GLSurfaceView.
     */
    public void deleteImage() {
        renderer.deleteImage();
        image = null;
        requestRender();
    }

    /**
     * Run on GL thread.
     */
    public void runOnGLThread(final Runnable r) {
        // Adds r while holding the renderer's runOnDrawLock; unlike the setters, no render is
        // requested.
        synchronized (renderer.runOnDrawLock) {
            renderer.runOnDrawQueue.add(r);
        }
    }

    /**
     * Save the bitmap in setImage with a filter applied.
     */
    public Bitmap save() {
        // Uses the last image given to setImage, updateImage or updateImageLayout; it is null
        // after deleteImage or setScaleType.
        return save(image);
    }

    /**
     * Save the input bitmap with a filter applied.
     */
    public Bitmap save(final Bitmap bitmap) {
        return save(bitmap, false);
    }


    /**
     * Save the brend bitmap with a filter applied.(test)
     */
    public Bitmap saveEGL14(final Bitmap bitmap,final int w ,final int h,GLFilterGroup filterGroup,FaceRenderer faceRenderer) {
        // Draws bitmap through filterGroup into a w x h EGLEnv surface and reads it back. The view
        // renderer's flip flags are copied, with rotation forced to 0.
        GLRenderer _renderer = new GLRenderer(filterGroup);
        _renderer.setScaleType(scaleType);
        _renderer.setImageBitmap(bitmap, false);
        _renderer.setFaceRenderer(faceRenderer);
        _renderer.setRotation(0, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
        EGLEnv.createEGL(w,h);
        EGLEnv.setRenderer(_renderer);
        List<GLFilter> filters = filterGroup.getFilters();
        // Only the first GLFaceFilter in the group gets an output size, taken from the view
        // renderer's frame size, else the current image, else the display. It is set after
        // setRenderer and before frameToBitmap draws.
        for (int i = 0; i < filters.size(); i++) {
            GLFilter filter = filters.get(i);
            if (filter instanceof GLFaceFilter) {
                filter.outputWidth = getOutputWidth();
                filter.outputHeight = getOutputHeight();
                break;
            }
        }
        Bitmap bitmap2 = EGLEnv.frameToBitmap();
        // The caller's filter group is destroyed here, so it cannot be reused for another save.
        filterGroup.destroy();
        _renderer.deleteImage();
        EGLEnv.destroyEGL();
        return bitmap2;
    }

    public Bitmap saveEGL14(final Bitmap bitmap,GLFilterGroup filterGroup,FaceRenderer faceRenderer) {
            GLRenderer _renderer = new GLRenderer(filterGroup);
            _renderer.setScaleType(scaleType);
            _renderer.setImageBitmap(bitmap, false);
            _renderer.setFaceRenderer(faceRenderer);
            _renderer.setRotation(0, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
            // The EGL surface takes the bitmap's own size.
            EGLEnv.createEGL(bitmap.getWidth(),bitmap.getHeight());
            EGLEnv.setRenderer(_renderer);
            //参考前面的GLFaceFilter设置
            GLFilter filter = filterGroup.getFilters().get(0);
            if(filter instanceof GLFaceFilter){
                filter.outputWidth = getOutputWidth();
                filter.outputHeight = getOutputHeight();
            }


            Bitmap bitmap2 = EGLEnv.frameToBitmap();
            filterGroup.destroy();
            _renderer.deleteImage();
            EGLEnv.destroyEGL();
            return bitmap2;
    }


    /**
     * Save the brend bitmap with a filter applied.(test)
     */
    public Bitmap save(final Bitmap bitmap, int w , int h , GLFilterGroup filterGroup , FaceRenderer faceRenderer) {
        // Any failure, including a null surfaceView, is logged, the resources are released and null is returned.
        GLRenderer _renderer = null;
        PixelBuffer pixelBuffer = null;
        try {
            _renderer = new GLRenderer(filterGroup);
            _renderer.setScaleType(scaleType);
            _renderer.setImageBitmap(bitmap, false);
            _renderer.setFaceRenderer(faceRenderer);
            _renderer.setRotation(0, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
            // Shares surfaceView's EGL context, so objects created in the view's context are
            // usable while drawing offscreen; a GLTextureView setup leaves surfaceView unset.
            pixelBuffer = new PixelBuffer(w, h, surfaceView.sharedEglContext);

            pixelBuffer.setRenderer(_renderer);

            List<GLFilter> filters = filterGroup.getFilters();
            for (int i = 0; i < filters.size(); i++) {
                GLFilter filter = filters.get(i);
                if (filter instanceof GLFaceFilter) {
                    filter.outputWidth = getOutputWidth();
                    filter.outputHeight = getOutputHeight();
                    break;
                }
            }
            // Drawing and readback happen here, after the face filter size was set above.
            Bitmap bitmap2 = pixelBuffer.frameToBitmap();

            _renderer.deleteImage();
            filterGroup.destroy();
            pixelBuffer.destroy();
            return bitmap2;
        }catch (Throwable e){
            e.printStackTrace();
            if (_renderer != null) _renderer.deleteImage();
            if (filterGroup != null) filterGroup.destroy();
            if (pixelBuffer != null) pixelBuffer.destroy();
            return null;
        }

    }

    /**
     * Save the brend bitmap with a filter applied.(test)
     */
    public Bitmap save(final Bitmap bitmap, GLFilterGroup filterGroup , FaceRenderer faceRenderer) {
        // Same flow as the sized overload, but the PixelBuffer takes the bitmap's width and
        // height, so a null bitmap also ends in the catch and returns null.
        GLRenderer _renderer = null;
        PixelBuffer pixelBuffer = null;
        try {
            _renderer = new GLRenderer(filterGroup);
            _renderer.setScaleType(scaleType);
            _renderer.setImageBitmap(bitmap, false);
            _renderer.setFaceRenderer(faceRenderer);
            _renderer.setRotation(0, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
            pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight(), surfaceView.sharedEglContext);

            pixelBuffer.setRenderer(_renderer);
            List<GLFilter> filters = filterGroup.getFilters();
            for (int i = 0; i < filters.size(); i++) {
                GLFilter filter = filters.get(i);
                if (filter instanceof GLFaceFilter) {
                    filter.outputWidth = getOutputWidth();
                    filter.outputHeight = getOutputHeight();
                    break;
                }
            }
            Bitmap bitmap2 = pixelBuffer.frameToBitmap();

            _renderer.deleteImage();
            filterGroup.destroy();
            pixelBuffer.destroy();
            return bitmap2;
        }catch (Throwable e){
            e.printStackTrace();
            if (_renderer != null) _renderer.deleteImage();
            if (filterGroup != null) filterGroup.destroy();
            if (pixelBuffer != null) pixelBuffer.destroy();
            return null;
        }

    }

    /**
     * Save the input bitmap with a filter applied.
     *
     * @param useGLSurfaceViewSize use default width and height.
     */
    public Bitmap save(final Bitmap bitmap, final boolean useGLSurfaceViewSize) {
        // Only with a view attached is the shared filter first torn down on the GL thread, using
        // the same lock handshake as updateImageLayout.
        if (surfaceView != null || textureView != null) {
            // First, cancel the image displayed by GLSurfaceView if using setGLSurfaceView or setGLTextureView.
            renderer.deleteImage();
            renderer.enqueueOnDraw(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock){
                        filter.destroy();
                        lock.notify();
                    }
                }
            });
            synchronized (lock){
                try {
                    requestRender();
                    lock.wait();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        // The offscreen renderer uses this.filter, the object the view renderer also holds. It is
        // destroyed again after readback and only then handed back to the view renderer.
        final GLRenderer glRenderer = new GLRenderer(filter);
        glRenderer.setScaleType(scaleType);
        glRenderer.setImageBitmap(bitmap, useGLSurfaceViewSize);
        glRenderer.setRotation(0, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
        // The PixelBuffer takes the bitmap's size even when useGLSurfaceViewSize is true.
        final PixelBuffer pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        pixelBuffer.setRenderer(glRenderer);
        final Bitmap result = pixelBuffer.frameToBitmap();
        filter.destroy();
        glRenderer.deleteImage();
        pixelBuffer.destroy();
        // The view then shows the bitmap passed to this method, while this.image keeps its earlier
        // value.
        renderer.setImageBitmap(bitmap, false);
        renderer.setFilter(filter);
        requestRender();

        return result;
    }

    /**
     * Returns image height.
     */
    public final int getOutputHeight() {
        // Falls back in order: the renderer's frame height once nonzero, the current image, then
        // the display, giving 0 when there is no display.
        if (renderer != null && renderer.frameHeight != 0) {
            return renderer.frameHeight;
        }
        if (image != null) {
            return image.getHeight();
        }
        Display display = context.getDisplay();
        return display != null ? display.getHeight() : 0;
    }

    /**
     * Returns image width.
     */
    public final int getOutputWidth() {
        if (renderer != null && renderer.frameWidth != 0) {
            return renderer.frameWidth;
        }
        if (image != null) {
            return image.getWidth();
        }
        // Same fallback order as getOutputHeight.
        return context.getDisplay().getWidth();
    }
}
