/*
 * An interface for a source that supplies an Android Path with its stroke style and accepts a
 * renderer as listener.
 */
package app.svg.path;

import android.graphics.Path;

import com.caverock.androidsvg.StrokePoints;

import shape.ShapeRenderer;

public interface VectorPathSource
{
    Path getPath();

    StrokePoints getStyle();

    void setListener(ShapeRenderer shapeRenderer);
}
