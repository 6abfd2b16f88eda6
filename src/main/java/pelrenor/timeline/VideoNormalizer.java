/*
 * Computes the scale, rotation and position a video normalization effect needs. updateScale
 * derives scale from fitMode, rotation and the screen, pixel and fit values. applyToEffect then
 * clamps the pan offset, fills the shared scaleVec and translateVec, and pushes all three values
 * to normEffect when one is set. The offset, scaleVec and translateVec must be non-null before
 * applyToEffect runs.
 */
package pelrenor.timeline;

import static java.lang.Math.max;
import static java.lang.Math.min;

import hl.productor.pelrenor.Vec2;
import hl.productor.pelrenor.Vec3;
import hl.productor.pelrenor.effect.VideoNormEffect;

/**
 * 适配规范化处理类
 */
public final class VideoNormalizer {
    /**
     * 适配模式
     */
    public int fitMode;
    /**
     * Engine Clip Video Normalization Effect
     * Currently could be null
     */
    public VideoNormEffect normEffect;
    public float scale, contentWidth, contentHeight, screenWidth, screenHeight, pixelScale, minScale, fitScale;
    public int rotation;
    public Vec2 offset;
    public Vec2 scaleVec;
    public Vec3 translateVec;

    /**
     * The larger ratio is used when isFit is set and the smaller otherwise, then multiplied by
     * contentHeight. For example, width 2, height 1 and original false give 1 * max(2, 1) = 2 when
     * fitting, and 1 otherwise.
     */
    public float computeAspect(boolean original, boolean isFit) {

        if (isFit) {
            return contentHeight * (original ?
                    max(contentWidth, 1f / contentHeight)
                    : max(contentWidth / contentHeight, 1f));
        } else {
            return contentHeight * (original ?
                    min(contentWidth, 1f / contentHeight)
                    : min(contentWidth / contentHeight, 1f));
        }
    }

    public void updateScale() {
        // Mode 2 keeps the current scale, clamped below by 1 (fitScale when rotated) and above by
        // 10; for example, 0.5 becomes 1 and 12 becomes 10.
        if (2 == fitMode) {
            // Any rotation that is not a multiple of 180, such as 90 or -90, counts as rotated.
            if (rotation % 180 != 0) {
                scale = max(fitScale, scale);
            } else {
                scale = max(1f, scale);
            }

            // upper limit of the scale
            scale = min(scale, 10f);
        } else {
            // Mode 1 divides the screen width, or the height when rotated, by pixelScale; other
            // modes use 1, or fitScale when rotated.
            if (1 == fitMode) {
                if (rotation % 180 != 0) {
                    scale = screenHeight / pixelScale;
                } else {
                    scale = screenWidth / pixelScale;
                }
            } else {
                if (rotation % 180 != 0) {
                    scale = fitScale;
                } else {
                    scale = 1.0f;
                }
            }
        }

    }

    public void applyToEffect() {
        updateScale();

        if (2 == fitMode) {
            float tmpScale = scale * pixelScale;
            float heightScale = tmpScale / contentHeight;
            float widthScale = tmpScale;
            // rotated by 90 or 270 degrees: width and height swap
            if (rotation % 180 != 0) {
                widthScale = heightScale;
                heightScale = tmpScale;
            }
            // keep the offset within the overflowing part
            if (widthScale > contentWidth) {
                // For example, contentWidth 1 and widthScale 2 clamp offset.x to [-0.5, 0.5], so
                // the pan never moves past the overflow.
                offset.x = (float) min((float) max(offset.x, contentWidth / 2.0 - widthScale / 2.0), widthScale / 2.0 - contentWidth / 2.0);
            } else {
                offset.x = 0;
            }

            if (heightScale > 1) {
                offset.y = (float) min((float) max(offset.y, 0.5 - heightScale / 2.0), heightScale / 2.0 - 0.5);
            } else {
                offset.y = 0;
            }
        } else {
            offset.x = 0;
            offset.y = 0;
        }

        int rotation = this.rotation;
        float scale = this.scale;

        Vec2 scaleVec = this.scaleVec;
        scaleVec.x = scale;
        scaleVec.y = scale;

        // offset.x is divided by contentWidth while offset.y is used as is, and both are shifted
        // by 0.5. For example, offset.x 0.5 with contentWidth 1 gives x 1.0.
        float transAdjX = 0.5f + (float) (offset.x / contentWidth);
        float transAdjY = 0.5f + offset.y;
        Vec3 translateVec = this.translateVec;
        translateVec.x = transAdjX;
        translateVec.y = transAdjY;

        final VideoNormEffect normEffect = this.normEffect;
        if (null != normEffect) {
            normEffect.setRotation(rotation);
            normEffect.setScale(scaleVec);
            normEffect.setPosition(translateVec);
        }
    }
}
