package com.caverock.androidsvg;

/** The start and end points of a pen stroke. */
public final class StrokePoints {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
}
