/*
 * An interface for building a shape from move, line and quadratic steps and drawing it on a
 * Canvas.
 */
package app.svg.path;

import android.graphics.Canvas;

public interface PathDrawer
{
    void draw(Canvas canvas);

    boolean isEmpty();

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    void quadTo(float x, float y);
}
