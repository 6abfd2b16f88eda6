package app.svg.path;

import android.graphics.Path;

import com.caverock.androidsvg.s_2;

import shape.ShapeRenderer;

/**
 * Exposes a Path and its style, and takes a ShapeRenderer as listener.
 */
public interface VectorPathSource
{
    Path getPath();

    s_2 getStyle();

    void setListener(ShapeRenderer shapeRenderer);
}
