/*
 * Stand-in for ML Kit face detection's com.google.mlkit.vision.face.FaceDetector (the on-device
 * model is not served). It runs no model: the picture's border colour (the commonest colour along
 * its edges) counts as background, and the region that differs from it is taken as one face,
 * bounded by the box around those pixels. A picture of one colour has no face.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDetector implements Closeable {
    /** How far apart, per channel, a pixel and the border colour must be to differ. */
    private static final int TOLERANCE = 24;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            Rect box = differingRegion(bitmap);
            if (box != null) {
                faces.add(new Face(box));
            }
        }
        return Tasks.forResult(faces);
    }

    private static Rect differingRegion(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < width; x++) {
            counts.merge(pixels[x], 1, Integer::sum);
            counts.merge(pixels[(height - 1) * width + x], 1, Integer::sum);
        }
        for (int y = 0; y < height; y++) {
            counts.merge(pixels[y * width], 1, Integer::sum);
            counts.merge(pixels[y * width + width - 1], 1, Integer::sum);
        }
        int border = 0;
        int most = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > most) {
                most = entry.getValue();
                border = entry.getKey();
            }
        }
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                if (Math.abs(Color.red(pixel) - Color.red(border)) > TOLERANCE
                        || Math.abs(Color.green(pixel) - Color.green(border)) > TOLERANCE
                        || Math.abs(Color.blue(pixel) - Color.blue(border)) > TOLERANCE) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new Rect(left, top, right + 1, bottom + 1);
    }

    @Override
    public void close() {
    }
}
