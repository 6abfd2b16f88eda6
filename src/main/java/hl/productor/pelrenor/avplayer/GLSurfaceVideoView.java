/*
 * Uses a GLSurfaceView that is its own renderer to draw an external OES texture across the whole
 * view on each frame. setupGlVersion, run by both constructors, picks a GLES 2 or 3 context from
 * the device's reported version, which is cached in a static holder shared by all views.
 * onSurfaceChanged records the size and deletes the shader program. onDrawFrame checks that the
 * texture belongs to the current EGL context, waits out the frame interval, rebuilds the program
 * if needed, then binds the texture and draws a four-vertex strip. The texture state, program and
 * locations live in fields that only the GL thread touches during drawing.
 */
package hl.productor.pelrenor.avplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;

import androidx.work.impl.model.VideoFrameDrawer;

import app.glconfig.GlVersionHolder;
import app.glconfig.TextureDrawer;
import app.image.decode.FrameLimiter;

import hl.productor.pelrenor.opengl.GlGenericDrawer;
import hl.productor.pelrenor.opengl.GlUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import playback.Player;
import rendering.RotationState;
import shader.ShaderProgram;

/**
 * 支持解码后可以直接显示到这里。
 */
public class GLSurfaceVideoView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * 4x4 column-major matrix sent as tex_mat; it is set to identity once and left unchanged here.
     */
    public final float[] texMatrix = new float[16];
    public VideoFrameDrawer frameDrawer;
    /**
     * Holds the texture id, the EGL context that owns it, and a validity flag; onDrawFrame resets
     * it whenever the context changes.
     */
    public androidx.appcompat.widget.ExternalTextureState textureState;
    /**
     * Holds the target frame rate, the time of the last frame and the lock used for waiting.
     */
    public final FrameLimiter fpsLimiter = new FrameLimiter();
    /**
     * The surface size from onSurfaceChanged, used as the draw viewport.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Detects the device's GLES version once, picks the client version and installs this view as renderer.
     */
    public final void setupGlVersion() {
        Context context = getContext();
        GlUtil.GL_VERSION gl_version = GlUtil.GL_VERSION.GL_00000000;
        // Detection runs only while the shared holder still holds the GL_00000000 value, so later
        // views reuse the cached result.
        if (gl_version == GlVersionHolder.glVersion) {
            // With no context the holder keeps its initial value, so a later call tries detection
            // again.
            if (context != null) {
                Object systemService = context.getSystemService("activity");
                // reqGlEsVersion packs the major version in the high 16 bits and the minor in the
                // low 16: 65537 is 1.1, and 196608, 196609 and 196610 are 3.0, 3.1 and 3.2. Any
                // other value, including 2.0, maps to GL_00020000.
                int i = ((ActivityManager) systemService).getDeviceConfigurationInfo().reqGlEsVersion;
                if (i != 65537) {
                    if (i != 196608) {
                        if (i != 196609) {
                            if (i != 196610) {
                                gl_version = GlUtil.GL_VERSION.GL_00020000;
                            } else {
                                gl_version = GlUtil.GL_VERSION.GL_00030002;
                            }
                        } else {
                            gl_version = GlUtil.GL_VERSION.GL_00030001;
                        }
                    } else {
                        gl_version = GlUtil.GL_VERSION.GL_00030000;
                    }
                } else {
                    gl_version = GlUtil.GL_VERSION.GL_00010001;
                }
                GlVersionHolder.glVersion = gl_version;
            }
            gl_version = GlVersionHolder.glVersion;
        } else {
            gl_version = GlVersionHolder.glVersion;
        }
        // This relies on the enum's declaration order, where every entry at or after GL_00030000
        // gets an ES 3 context.
        if (gl_version.ordinal() >= GlUtil.GL_VERSION.GL_00030000.ordinal()) {
            setEGLContextClientVersion(3);
        } else {
            setEGLContextClientVersion(2);
        }
        // setEGLContextClientVersion must run before setRenderer, because GLSurfaceView rejects it
        // once a renderer is set.
        setRenderer(this);
        frameDrawer = new VideoFrameDrawer(8);
        // Id 0 with no owner and valid false makes the first onDrawFrame take the reset path and
        // obtain a texture.
        androidx.appcompat.widget.ExternalTextureState textureState = new androidx.appcompat.widget.ExternalTextureState();
        textureState.textureId = 0;
        textureState.ownerContext = null;
        textureState.valid = false;
        this.textureState = textureState;
        Matrix.setIdentityM(texMatrix, 0);
    }

    /**
     * fps must be above zero because onDrawFrame divides 1000 by it. Resetting the timestamp lets
     * the next frame draw without waiting.
     */
    public void setFPS(int fps) {
        fpsLimiter.frameRate = fps;
        fpsLimiter.lastTimestamp = 0L;
    }

    public void setPlayer(Player player) {
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        TextureDrawer drawer = this.frameDrawer.textureDrawer;
        ShaderProgram program = drawer.program;
        // Deleting the program and clearing shaderType makes the next onDrawFrame see a type
        // mismatch and build a new program.
        if (program != null) {
            int programId = program.programId;
            // -1 marks the program as released, so later checks throw instead of using a stale id.
            if (programId != -1) {
                GLES20.glDeleteProgram(programId);
                program.programId = -1;
            }
            drawer.program = null;
            drawer.shaderType = null;
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        androidx.appcompat.widget.ExternalTextureState state = textureState;
        // Breaking out of this block skips the reset when the existing texture can be reused.
        checkTexture:
        {
            // The texture is kept only while it is valid and belongs to the current EGL context.
            if (state.valid && state.textureId > 0) {
                EGLContext ownerContext = (EGLContext) state.ownerContext;
                if (ownerContext != null && ownerContext != EGL10.EGL_NO_CONTEXT) {
                    EGLContext currentContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
                    EGLContext owner = (EGLContext) state.ownerContext;
                    if (owner == currentContext || owner.equals(currentContext)) {
                        break checkTexture;
                    }
                }
            }
            // A texture is deleted only when the current context owns it, because a texture id
            // means nothing outside its own context.
            androidx.appcompat.widget.ExternalTextureState resetState = textureState;
            EGLContext currentContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
            EGLContext owner = (EGLContext) resetState.ownerContext;
            if (owner != EGL10.EGL_NO_CONTEXT && owner != null && (owner == currentContext || owner.equals(currentContext))) {
                int textureId = resetState.textureId;
                if (textureId > 0 && resetState.valid) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                }
            }
            // The fields are cleared before obtainTextureId, so it starts from an empty state.
            resetState.textureId = 0;
            resetState.ownerContext = null;
            resetState.valid = false;
            textureState.obtainTextureId();
        }

        FrameLimiter limiter = this.fpsLimiter;
        long timestamp = System.currentTimeMillis();
        // Integer math means that at 30 fps the interval is 1000 / 30 = 33 ms. With the last frame
        // at 1000 and the time now 1010, waitMs is 23.
        long waitMs = limiter.lastTimestamp + (1000 / limiter.frameRate) - timestamp;
        if (waitMs > 0L) {
            Object lock = limiter.lock;
            synchronized (lock) {
                try {
                    // The wait is capped at 20 ms, so the 23 ms from the example above becomes 20.
                    // Object.wait requires holding the lock, hence the synchronized block.
                    limiter.lock.wait(Math.min(waitMs, 20L));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The timestamp is taken after the wait, so the next interval is measured from when this
        // frame actually started drawing.
        limiter.lastTimestamp = System.currentTimeMillis();

        VideoFrameDrawer drawer = this.frameDrawer;
        int textureId = this.textureState.obtainTextureId();
        float[] matrix = this.texMatrix;
        int width = this.viewWidth;
        int height = this.viewHeight;
        GlUtil.GL_VERSION glVersion = GlVersionHolder.glVersion;
        // Rotation in radians; frames are drawn unrotated.
        drawer.rotationState.rotation = 0 * 3.1415927F / 180.0F;
        TextureDrawer textureDrawer = drawer.textureDrawer;
        GlGenericDrawer.ShaderType type = GlGenericDrawer.ShaderType.OES;
        // The program is rebuilt only when the cached shader type differs from OES, which is
        // always the case after onSurfaceChanged clears it.
        boolean sameType = type.equals(textureDrawer.shaderType);
        RotationState rotationState = textureDrawer.rotationState;
        ShaderProgram program;
        if (sameType) {
            program = textureDrawer.program;
        } else {
            // Shader type changed: drop the old program and build a new one.
            textureDrawer.shaderType = type;
            ShaderProgram oldProgram = textureDrawer.program;
            if (oldProgram != null) {
                int oldProgramId = oldProgram.programId;
                if (oldProgramId != -1) {
                    GLES20.glDeleteProgram(oldProgramId);
                    oldProgram.programId = -1;
                }
            }
            StringBuilder builder = new StringBuilder("#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 tc;\n");
            GlGenericDrawer.ShaderType yuvType = GlGenericDrawer.ShaderType.YUV;
            // With YUV, three planes are sampled and converted to RGB. Otherwise "sample(" becomes
            // "texture2D(tex, ", so gl_FragColor = sample(tc) turns into a direct read of the
            // external texture at tc.
            if (type == yuvType) {
                builder.append("uniform sampler2D y_tex;\nuniform sampler2D u_tex;\nuniform sampler2D v_tex;\nvec4 sample(vec2 p) {\n  float y = texture2D(y_tex, p).r * 1.16438;\n  float u = texture2D(u_tex, p).r;\n  float v = texture2D(v_tex, p).r;\n  return vec4(y + 1.59603 * v - 0.874202,\n    y - 0.391762 * u - 0.812968 * v + 0.531668,\n    y + 2.01723 * u - 1.08563, 1);\n}\nvoid main() {\n  gl_FragColor = sample(tc);\n}\n");
            } else {
                builder.append("uniform samplerExternalOES tex;\n");
                builder.append("void main() {\n  gl_FragColor = sample(tc);\n}\n".replace("sample(", "texture2D(tex, "));
            }
            String fragmentSource = builder.toString();
            program = new ShaderProgram();
            // The vertex shader rotates each position by rot radians around the origin and
            // transforms texture coordinates by tex_mat.
            int vertexShader = ShaderProgram.compileShader(GLES20.GL_VERTEX_SHADER,
                    "varying vec2 tc;\nattribute vec4 in_pos;\nattribute vec4 in_tc;\nuniform mat4 tex_mat;\nuniform float rot;\nvec2 rotate(vec2 pos,float r){\n   vec2 tuv=vec2(0,0);\n   float cs=cos(r);\n   float si=sin(r);\n   tuv.x=pos.x*cs-pos.y*si;\n   tuv.y=pos.x*si+pos.y*cs;\n   return tuv;\n}\nvoid main() {\n  gl_Position = vec4(rotate(in_pos.xy, rot), in_pos.z, 1.0);\n  tc = (tex_mat * in_tc).xy;\n}\n");
            int fragmentShader = ShaderProgram.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int glCreateProgram = GLES20.glCreateProgram();
            program.programId = glCreateProgram;
            // glCreateProgram returns 0 on failure, and that becomes an exception carrying the
            // current GL error.
            if (glCreateProgram == 0) {
                String message = "glCreateProgram() failed. GLES30 error: " + GLES20.glGetError();
                throw new RuntimeException(message);
            }
            GLES20.glAttachShader(glCreateProgram, vertexShader);
            GLES20.glAttachShader(program.programId, fragmentShader);
            GLES20.glLinkProgram(program.programId);
            int[] linkStatus = {0};
            GLES20.glGetProgramiv(program.programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A failed link throws with the program info log as its message.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glGetProgramInfoLog(program.programId);
                String infoLog = GLES20.glGetProgramInfoLog(program.programId);
                throw new RuntimeException(infoLog);
            }
            // The shaders can be deleted after linking because the program keeps them until the
            // program itself is deleted.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glGetError();
            textureDrawer.program = program;
            int newProgramId = program.programId;
            if (newProgramId == -1) {
                throw new RuntimeException("The program has been released");
            }
            // Sampler uniforms are bound to texture units once, when the program is built; tex
            // uses unit 0, matching GL_TEXTURE0 below.
            GLES20.glUseProgram(newProgramId);
            GLES20.glGetError();
            if (type == yuvType) {
                GLES20.glUniform1i(program.getUniformLocation("y_tex"), 0);
                GLES20.glUniform1i(program.getUniformLocation("u_tex"), 1);
                GLES20.glUniform1i(program.getUniformLocation("v_tex"), 2);
            } else {
                GLES20.glUniform1i(program.getUniformLocation("tex"), 0);
            }
            GLES20.glGetError();
            // Locations are cached on the drawer so each frame can reuse them without looking them
            // up again.
            textureDrawer.texMatrixLocation = program.getUniformLocation("tex_mat");
            textureDrawer.positionLocation = program.getAttribLocation("in_pos");
            textureDrawer.texCoordLocation = program.getAttribLocation("in_tc");
        }
        int programId = program.programId;
        if (programId == -1) {
            throw new RuntimeException("The program has been released");
        }
        GLES20.glUseProgram(programId);
        GLES20.glGetError();
        GLES20.glEnableVertexAttribArray(textureDrawer.positionLocation);
        // Each vertex takes 2 floats from the shared coordinate arrays, with stride 0 meaning
        // tightly packed.
        GLES20.glVertexAttribPointer(textureDrawer.positionLocation, 2, GLES20.GL_FLOAT, false, 0, TextureDrawer.vertexCoords);
        GLES20.glEnableVertexAttribArray(textureDrawer.texCoordLocation);
        GLES20.glVertexAttribPointer(textureDrawer.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, TextureDrawer.texCoords);
        GLES20.glUniformMatrix4fv(textureDrawer.texMatrixLocation, 1, false, matrix, 0);
        float rotation = rotationState.rotation;
        int currentProgramId = program.programId;
        if (currentProgramId == -1) {
            throw new RuntimeException("The program has been released");
        }
        // Unlike the cached locations, rot is looked up on every frame, and a missing uniform
        // throws.
        int rotationLocation = GLES20.glGetUniformLocation(currentProgramId, "rot");
        if (rotationLocation < 0) {
            throw new RuntimeException("Could not locate uniform 'rot' in program");
        }
        GLES20.glUniform1f(rotationLocation, rotation);
        GLES20.glGetError();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The texture is bound to the external OES target on unit 0, the unit the tex sampler
        // reads.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glViewport(0, 0, width, height);
        // Four vertices as a triangle strip form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinding afterwards leaves no external texture bound between frames.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    public GLSurfaceVideoView(Context context) {
        super(context);
        // Both constructors choose the GL version and set the renderer before the surface exists,
        // as GLSurfaceView requires.
        setupGlVersion();
    }

    public GLSurfaceVideoView(Context context, AttributeSet set) {
        super(context, set);
        setupGlVersion();
    }
}
