package com.sysalor.common.util;

import android.graphics.Rect;

/**
 * Rectangle helpers for cropping regions of a picture.
 */
public final class RectUtil {

    private RectUtil() {
    }

    /**
     * The rectangle grown by the factor about its centre and kept inside 0..maxX and 0..maxY.
     * Null for a null rectangle.
     */
    public static Rect scale(Rect rect, float factor, int maxX, int maxY) {
        if (rect == null) {
            return null;
        }
        float halfWidth = rect.width() * factor / 2f;
        float halfHeight = rect.height() * factor / 2f;
        float centerX = rect.exactCenterX();
        float centerY = rect.exactCenterY();
        int left = Math.max(0, Math.round(centerX - halfWidth));
        int top = Math.max(0, Math.round(centerY - halfHeight));
        int right = Math.min(maxX, Math.round(centerX + halfWidth));
        int bottom = Math.min(maxY, Math.round(centerY + halfHeight));
        return new Rect(left, top, right, bottom);
    }
}
