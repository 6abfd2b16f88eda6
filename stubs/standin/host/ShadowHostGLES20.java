/*
 * Emulates GLES20 with texture and framebuffer tables shared by all threads under the class lock,
 * and binding state kept per thread, so each rendering thread has its own active unit, bindings,
 * viewport and surface while texture ids are shared. Uploads and draws meet only through the id
 * bound on a unit, which bind and bound turn into a Picture.
 */
package standin.host;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's OpenGL ES 2.0 (build only; a Robolectric shadow of GLES20, listed in
 * src/test/resources/robolectric.properties). It runs no shader: it keeps each texture's pixels
 * (uploaded by glTexImage2D/glTexSubImage2D or, through ShadowHostGLUtils, from a Bitmap), and a
 * draw copies the picture of the texture bound to unit 0, scaled to the target, into the bound
 * framebuffer's texture or else into the drawing thread's surface of the viewport's size;
 * glReadPixels reads that target back (RGBA, bottom row first). So a pass hands back the picture
 * it was given, unchanged by its filters. Shaders and programs always compile and link; uniforms,
 * blending, clear colours and texture coordinates are ignored.
 */
@Implements(GLES20.class)
public class ShadowHostGLES20 {
    /** Pixels as Android colours (ARGB), top row first. */
    static final class Picture {
        final int width;
        final int height;
        final int[] argb;

        Picture(int width, int height) {
            this.width = width;
            this.height = height;
            this.argb = new int[width * height];
        }
    }

    /** What a thread's current context has bound. */
    private static final class State {
        int activeUnit;
        final int[] textures = new int[32];
        int framebuffer;
        int viewportWidth;
        int viewportHeight;
        Picture surface;
    }

    private static final Map<Integer, Picture> textures = new HashMap<>();
    private static final Map<Integer, Integer> framebufferTextures = new HashMap<>();
    private static int nextId = 1;
    private static final ThreadLocal<State> state = ThreadLocal.withInitial(State::new);

    @Resetter
    public static synchronized void reset() {
        textures.clear();
        framebufferTextures.clear();
        nextId = 1;
    }

    /**
     * One counter serves textures, framebuffers, shaders and programs, so no two objects of any
     * kind share an id, while GL keeps a separate name space for each kind.
     */
    private static synchronized void newIds(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            ids[offset + i] = nextId++;
        }
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        newIds(n, textures, offset);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        newIds(n, framebuffers, offset);
    }

    @Implementation
    protected static synchronized int glCreateShader(int type) {
        return nextId++;
    }

    @Implementation
    protected static synchronized int glCreateProgram() {
        return nextId++;
    }

    /**
     * Any pname gives 1, not only the compile status: GL_INFO_LOG_LENGTH, for one, reads 1 here,
     * where GL reports the log's real length.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = 1;
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = 1;
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
        state.get().activeUnit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        State s = state.get();
        s.textures[s.activeUnit] = texture;
    }

    /**
     * Units that have a deleted texture bound keep its id here, unlike GL, which unbinds it, so a
     * later bound() gives null.
     */
    @Implementation
    protected static synchronized void glDeleteTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            textures.remove(ids[offset + i]);
        }
    }

    @Implementation
    protected static void glTexImage2D(int target, int level, int internalformat, int width, int height,
                                       int border, int format, int type, Buffer pixels) {
        Picture picture = new Picture(width, height);
        if (pixels != null) {
            read(pixels, picture, 0, 0, width, height);
        }
        bind(picture);
    }

    @Implementation
    protected static void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height,
                                          int format, int type, Buffer pixels) {
        Picture picture = bound();
        if (picture != null) {
            read(pixels, picture, xoffset, yoffset, width, height);
        }
    }

    /** The bitmap's pixels into the bound texture (GLUtils.texImage2D). */
    static void upload(Bitmap bitmap) {
        Picture picture = new Picture(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(picture.argb, 0, picture.width, 0, 0, picture.width, picture.height);
        bind(picture);
    }

    /** The bitmap's pixels over part of the bound texture (GLUtils.texSubImage2D). */
    static void uploadPart(int x, int y, Bitmap bitmap) {
        Picture picture = bound();
        if (picture == null) {
            return;
        }
        int[] row = new int[bitmap.getWidth()];
        for (int j = 0; j < bitmap.getHeight() && y + j < picture.height; j++) {
            bitmap.getPixels(row, 0, row.length, 0, j, row.length, 1);
            System.arraycopy(row, 0, picture.argb, (y + j) * picture.width + x, Math.min(row.length, picture.width - x));
        }
    }

    private static synchronized void bind(Picture picture) {
        State s = state.get();
        textures.put(s.textures[s.activeUnit], picture);
    }

    private static synchronized Picture bound() {
        State s = state.get();
        return textures.get(s.textures[s.activeUnit]);
    }

    private static void read(Buffer pixels, Picture picture, int x0, int y0, int width, int height) {
        for (int y = 0; y < height && y0 + y < picture.height; y++) {
            for (int x = 0; x < width && x0 + x < picture.width; x++) {
                int i = y * width + x;
                int r, g, b, a;
                if (pixels instanceof IntBuffer) {
                    int v = ((IntBuffer) pixels).get(i);
                    r = v & 0xff; g = (v >> 8) & 0xff; b = (v >> 16) & 0xff; a = (v >>> 24);
                } else {
                    ByteBuffer bytes = (ByteBuffer) pixels;
                    r = bytes.get(i * 4) & 0xff; g = bytes.get(i * 4 + 1) & 0xff;
                    b = bytes.get(i * 4 + 2) & 0xff; a = bytes.get(i * 4 + 3) & 0xff;
                }
                picture.argb[(y0 + y) * picture.width + x0 + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int framebuffer) {
        state.get().framebuffer = framebuffer;
    }

    @Implementation
    protected static synchronized void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        framebufferTextures.put(state.get().framebuffer, texture);
    }

    @Implementation
    protected static synchronized void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
        for (int i = 0; i < n; i++) {
            framebufferTextures.remove(framebuffers[offset + i]);
        }
    }

    /**
     * Only GL_FRAMEBUFFER_BINDING is answered; any other pname leaves params untouched, where GL
     * fills in values such as GL_VIEWPORT.
     */
    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_FRAMEBUFFER_BINDING) {
            params[offset] = state.get().framebuffer;
        }
    }

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        State s = state.get();
        s.viewportWidth = width;
        s.viewportHeight = height;
    }

    /** The picture drawing goes to: the bound framebuffer's texture, else the thread's surface. */
    private static synchronized Picture target(boolean drawing) {
        State s = state.get();
        if (s.framebuffer != 0) {
            Integer texture = framebufferTextures.get(s.framebuffer);
            return texture == null ? null : textures.get(texture);
        }
        if (drawing && (s.surface == null || s.surface.width != s.viewportWidth || s.surface.height != s.viewportHeight)
                && s.viewportWidth > 0 && s.viewportHeight > 0) {
            s.surface = new Picture(s.viewportWidth, s.viewportHeight);
        }
        return s.surface;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        Picture source;
        synchronized (ShadowHostGLES20.class) {
            source = textures.get(state.get().textures[0]);
        }
        Picture target = target(true);
        if (source == null || target == null || source == target) {
            return;
        }
        for (int y = 0; y < target.height; y++) {
            int sy = (int) ((long) y * source.height / target.height);
            for (int x = 0; x < target.width; x++) {
                target.argb[y * target.width + x] = source.argb[sy * source.width + (int) ((long) x * source.width / target.width)];
            }
        }
    }

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Picture picture = target(false);
        ByteBuffer out = (ByteBuffer) pixels;
        for (int row = 0; row < height; row++) {
            // GL's rows run bottom-up
            int py = picture == null ? -1 : picture.height - 1 - (y + row);
            for (int col = 0; col < width; col++) {
                int px = x + col;
                int c = py >= 0 && px < picture.width && py < picture.height ? picture.argb[py * picture.width + px] : 0;
                int i = (row * width + col) * 4;
                out.put(i, (byte) (c >> 16));
                out.put(i + 1, (byte) (c >> 8));
                out.put(i + 2, (byte) c);
                out.put(i + 3, (byte) (c >>> 24));
            }
        }
    }

    /** GLUtils' uploads of a Bitmap go into the same textures. */
    @Implements(GLUtils.class)
    public static class ShadowHostGLUtils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            upload(bitmap);
        }

        @Implementation
        protected static void texSubImage2D(int target, int level, int xoffset, int yoffset, Bitmap bitmap) {
            uploadPart(xoffset, yoffset, bitmap);
        }
    }
}
