/*
 * Chains filters through off-screen textures. Nested groups are flattened into one list of leaf
 * filters, and only that list is drawn. onOutputSizeChanged passes the size to every child and
 * allocates one framebuffer and texture per leaf except the last. onDraw renders each leaf into
 * its framebuffer, feeds that texture to the next leaf, and lets the last leaf draw into whatever
 * framebuffer was bound on entry.
 */
package com.brarazo.gles.filter;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import com.brarazo.gles.constant.TextureCoord;
import com.brarazo.gles.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs several filters in the order they were added: each draws into a framebuffer that is the
 * next one's input, the last draws to the target. Nested groups are flattened.
 */
public class GLFilterGroup extends GLFilter {
    /**
     * Keeps the list given to the constructor itself, so later changes the caller makes to it show
     * up here.
     */
    private final List<GLFilter> filters;
    /**
     * The flattened leaf filters that are actually drawn. It has to be rebuilt whenever filters or
     * a nested group changes.
     */
    private final List<GLFilter> mergedFilters = new ArrayList<>();
    private int[] frameBuffers;
    private int[] frameBufferTextures;

    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;
    private final FloatBuffer glTextureFlipBuffer;

    public GLFilterGroup() {
        this(null);
    }

    public GLFilterGroup(List<GLFilter> filters) {
        this.filters = filters == null ? new ArrayList<>() : filters;
        updateMergedFilters();

        // Direct, native-order buffers, as glVertexAttribPointer requires, at 4 bytes per float.
        glCubeBuffer = ByteBuffer.allocateDirect(TextureCoord.CUBE.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        glCubeBuffer.put(TextureCoord.CUBE).position(0);

        glTextureBuffer = ByteBuffer.allocateDirect(TextureCoord.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        glTextureBuffer.put(TextureCoord.TEXTURE_NO_ROTATION).position(0);

        // An alternate set of coordinates for the last pass, used only when the leaf count is
        // even.
        float[] flipTexture = GLUtil.getTextureCoordWithRotation(0, false, true);
        glTextureFlipBuffer = ByteBuffer.allocateDirect(flipTexture.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        glTextureFlipBuffer.put(flipTexture).position(0);
    }

    public void addFilter(GLFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        // Framebuffers are sized only in onOutputSizeChanged, so that must run again after adding
        // a filter and before the next draw.
        updateMergedFilters();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Walks the direct children. A nested group's own onInit then builds its children.
        for (GLFilter filter : filters) {
            filter.ifNeedInit();
        }
    }

    @Override
    public void onDestroy() {
        // Framebuffers go first, then each child's program. Nested groups destroy their own
        // children.
        destroyFramebuffers();
        for (GLFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        if (frameBuffers != null) {
            destroyFramebuffers();
        }

        int size = filters.size();
        for (int i = 0; i < size; i++) {
            // Children get the size too, so a nested group also builds its own framebuffers,
            // though only this group's framebuffers are used for drawing.
            filters.get(i).onOutputSizeChanged(width, height);
        }

        if (mergedFilters.size() > 0) {
            size = mergedFilters.size();
            // N leaves need N−1 intermediate targets. For example, 3 leaves need 2 framebuffers,
            // and a single leaf needs none and draws straight to the caller's target.
            frameBuffers = new int[size - 1];
            frameBufferTextures = new int[size - 1];

            for (int i = 0; i < size - 1; i++) {
                GLES20.glGenFramebuffers(1, frameBuffers, i);
                GLES20.glGenTextures(1, frameBufferTextures, i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
                // The null data pointer allocates storage of width by height RGBA without filling
                // it.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                // Unbinding returns the default framebuffer, so the allocation leaves the caller's
                // binding changed.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        // Nothing is drawn until onOutputSizeChanged has created the arrays.
        if (!isInitialized() || frameBuffers == null || frameBufferTextures == null) {
            return;
        }
        int size = mergedFilters.size();
        int previousTexture = textureId;
        // The framebuffer bound on entry is where the last filter draws.
        int[] target = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        for (int i = 0; i < size; i++) {
            GLFilter filter = mergedFilters.get(i);
            boolean isNotLast = i < size - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, isNotLast ? frameBuffers[i] : target[0]);
            if (isNotLast) {
                // Clearing to transparent black keeps pixels from the previous frame out of this
                // pass.
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }

            if (i == 0) {
                // Only the first leaf uses the caller's vertex and texture coordinates, so any
                // rotation the caller chose is applied once.
                filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
            } else if (i == size - 1) {
                // The choice depends on parity. With 2 leaves the last gets the flip buffer, and
                // with 3 it gets the plain coordinates, like the middle passes.
                filter.onDraw(previousTexture, glCubeBuffer, (size % 2 == 0) ? glTextureFlipBuffer : glTextureBuffer);
            } else {
                filter.onDraw(previousTexture, glCubeBuffer, glTextureBuffer);
            }

            if (isNotLast) {
                // The texture just rendered becomes the input of the next leaf.
                previousTexture = frameBufferTextures[i];
            }
        }
    }

    public List<GLFilter> getFilters() {
        return filters;
    }

    public List<GLFilter> getMergedFilters() {
        return mergedFilters;
    }

    public void updateMergedFilters() {
        mergedFilters.clear();
        for (GLFilter filter : filters) {
            if (filter instanceof GLFilterGroup) {
                GLFilterGroup group = (GLFilterGroup) filter;
                // Refreshes the nested group first, so this list picks up filters added to it
                // since its last update.
                group.updateMergedFilters();
                mergedFilters.addAll(group.getMergedFilters());
            } else {
                mergedFilters.add(filter);
            }
        }
    }
}
