/*
 * Applies a colour lookup table: the shader uses the input pixel's blue channel to pick cells in a
 * grid laid out across the table image, uses red and green to find a point inside each cell,
 * samples two neighbouring cells, interpolates between them and mixes the result with the original
 * by intensity. The table's pixel size and cell grid size go to the shader as uniforms. setBitmap
 * derives them from the bitmap's shape and queues the texture upload on unit 2 through runOnDraw.
 * onInitialized resends every stored value once onInit has found the uniform locations.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.constant.TextureCoord;
import com.brarazo.gles.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLLookupFilter00 extends GLFilter {
    /**
     * With the defaults (a 1024 by 32 table, 32 by 1 cells), blue 0.5 gives blueCellIdx 15.5, so
     * cells 15 and 16 are sampled and mixed half and half by mmix. Cell i sits at row floor(i /
     * cellWidth) and column i minus row times cellWidth. Red and green are scaled to the cell size
     * minus one pixel and offset by half a pixel, so samples land on texel centres inside the
     * cell.
     */
    public static final String LOOKUP_FRAGMENT_SHADER_00 = "precision mediump float;\n" +
            "\n" +
            "uniform int width;\n" +
            "uniform int height;\n" +
            "uniform int cellWidth;\n" +
            "uniform int cellHeight;\n" +
            "\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "uniform lowp float intensity;\n" +
            "\n" +
            "\n" +
            "vec3 mmix(vec3 a, vec3 b, float c){\n" +
            "    return a +(b -a) * (c - floor(c));\n" +
            "}\n" +
            "\n" +
            "void main(){\n" +
            "\n" +
            "    vec4 oriColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float maxcellIdx = float(cellWidth * cellHeight) - 1.0;\n" +
            "    float blueCellIdx = oriColor.z * maxcellIdx;\n" +
            "    vec2 quad1 = vec2(0.0, 0.0);\n" +
            "    vec2 quad2 = vec2(0.0, 0.0);\n" +
            "    quad1.y = floor(floor(blueCellIdx) / float(cellWidth));\n" +
            "    quad1.x = floor(blueCellIdx) - (quad1.y * float(cellWidth));\n" +
            "    quad2.y = floor(ceil(blueCellIdx) / float(cellWidth));\n" +
            "    quad2.x = ceil(blueCellIdx) - (quad2.y * float(cellWidth));\n" +
            "    vec2 cellScaleSize = vec2(1.0 / float(cellWidth), 1.0 / float(cellHeight));\n" +
            "    vec2 pixelSize = vec2(1.0 / float(width), 1.0 / float(height));\n" +
            "    vec2 halfPixelSize = 0.5 * pixelSize;\n" +
            "    vec2 maxIdxInCell = cellScaleSize - pixelSize;\n" +
            "    vec2 texPos1 = quad1 *cellScaleSize + oriColor.xy * maxIdxInCell + halfPixelSize;\n" +
            "    vec2 texPos2 = quad2 *cellScaleSize + oriColor.xy * maxIdxInCell + halfPixelSize;\n" +
            "    vec3 newCol1 = texture2D(inputImageTexture2, texPos1).xyz;\n" +
            "    vec3 newCol2 = texture2D(inputImageTexture2, texPos2).xyz;\n" +
            "    vec3 resCol = mmix(newCol1, newCol2, blueCellIdx);\n" +
            "\n" +
            "    gl_FragColor = mix(oriColor, vec4(resCol.rgb, oriColor.w), intensity);\n" +
            "}\n";

    /**
     * Coordinates for the second attribute, fixed at TextureCoord.TEXTURE_ROTATION_1.
     */
    public final ByteBuffer texCoordBuffer;
    /**
     * Stays -1 until onInit looks up the attribute, and bindExtraInputs skips the attribute while
     * it is -1.
     */
    public int texCoord2Location = -1;
    public int textureId = -1;
    public int texture2Location;
    public int intensityLocation;
    public Bitmap bitmap;


    /**
     * Weight of the final mix in the shader: 0 leaves the input colour, 1 uses the table colour
     * fully.
     */
    public float intensity;

    /**
     * The defaults describe a 1024 by 32 table of 32 cells in one row; setBitmap overwrites them
     * and onInitialized sends them to the shader.
     */
    public int width = 1024;

    /**
     * Like the other size setters, stores the value for onInitialized and forwards it to its
     * uniform through setInteger.
     */
    public void setWidth(int width) {
        this.width = width;
        setInteger(widthLocation, width);
    }

    public int height = 32;
    public int widthInCell = 32;

    public void setWidthInCell(int widthInCell) {
        this.widthInCell = widthInCell;
        setInteger(cellWidthLocation, widthInCell);
    }

    public int heightInCell = 1;

    public void setHeightInCell(int heightInCell) {
        this.heightInCell = heightInCell;
        setInteger(cellHeightLocation, heightInCell);
    }

    public void setHeight(int height) {
        this.height = height;
        setInteger(heightLocation, height);
    }

    public int widthLocation;
    public int heightLocation;
    public int cellWidthLocation;
    public int cellHeightLocation;

    public GLLookupFilter00() {
        this(1.0f);
    }

    public GLLookupFilter00(float intensity) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}", LOOKUP_FRAGMENT_SHADER_00);
        // 32 bytes hold the eight floats of four vertices, in native byte order so GL reads them
        // directly.
        ByteBuffer bb = ByteBuffer.allocateDirect(32);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(TextureCoord.TEXTURE_ROTATION_1);
        fb.flip();
        texCoordBuffer = bb;
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        texCoord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        widthLocation = GLES20.glGetUniformLocation(getProgram(), "width");
        heightLocation = GLES20.glGetUniformLocation(getProgram(), "height");
        cellWidthLocation = GLES20.glGetUniformLocation(getProgram(), "cellWidth");
        cellHeightLocation = GLES20.glGetUniformLocation(getProgram(), "cellHeight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Resends values stored before initialization, including any sizes an earlier setBitmap
        // derived, because the uniform locations only exist after onInit.
        setIntensity(intensity);
        setWidth(width);
        setHeight(height);
        setWidthInCell(widthInCell);
        setHeightInCell(heightInCell);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes only when a texture was created, then resets the id so a later setBitmap uploads
        // afresh.
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId
            }, 0);
            textureId = -1;
        }
    }

    @Override
    public final void bindExtraInputs() {
        if (texCoord2Location != -1) {
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoord2Location);
        }
        if (textureId != -1) {
            // Unit 2 matches the unit selected before the upload in setBitmap.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(texture2Location, 2);
        }
    }

    /**
     * Frees only the bitmap's pixels; the texture and the derived sizes stay in use.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, leaving the current table and sizes unchanged.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            // the lookup table is a single row of square cells, each as wide as the bitmap is high
            final int bitmapHeight = bitmap.getHeight();
            // Example: a 512 by 8 bitmap gives 64 cells, width 512 and height 8; integer division
            // drops any remainder, so 520 by 8 also gives 64 cells and a width of 512.
            widthInCell = bitmap.getWidth() / bitmapHeight;
            heightInCell = 1;
            width = widthInCell * bitmapHeight;
            height = heightInCell * bitmapHeight;
            // The sizes go to the shader through the setters right away, while the texture itself
            // is uploaded later from the draw queue.
            setWidth(width);
            setHeight(height);
            setWidthInCell(widthInCell);
            setHeightInCell(heightInCell);
            runOnDraw(new Runnable() {
                @Override
                public void run() {

                    // Any previous table texture is deleted before the new one is loaded, so
                    // repeated calls replace the table.
                    if (textureId != -1) {
                        GLES20.glDeleteTextures(1, new int[]{
                                textureId
                        }, 0);
                        textureId = -1;
                    }
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    // Uploads the bitmap returned by GLUtil.flip(bitmap, true) rather than the
                    // bitmap itself.
                    textureId = GLUtil.loadTexture(GLUtil.flip(bitmap, true), textureId, true);
                }
            });
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
