/*
 * Stand-in for gpuimage-plus's org.wysaid.myUtils.CutOutModel (on-device segmentation models, not
 * served). One instance per model type (0 subject, 1 sky); without the model files it never
 * initializes and segments nothing (null).
 */
package org.wysaid.myUtils;

import android.content.Context;
import android.graphics.Bitmap;

public class CutOutModel {
    private static final CutOutModel[] INSTANCES = new CutOutModel[2];

    protected boolean initialized;

    public static synchronized CutOutModel getInstance(int type) {
        int index = type == 1 ? 1 : 0;
        if (INSTANCES[index] == null) {
            INSTANCES[index] = index == 1 ? new CutOutSkyMobile() : new CutOutModel();
        }
        return INSTANCES[index];
    }

    public boolean initialize(Context context) {
        initialized = false;
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getInputSize() {
        return 512;
    }

    public Bitmap segment(Bitmap input) {
        return null;
    }
}
