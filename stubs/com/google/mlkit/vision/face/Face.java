/*
 * Stand-in for ML Kit face detection's com.google.mlkit.vision.face.Face (not served): a found face
 * and its bounds.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
