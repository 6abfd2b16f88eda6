/*
 * Stand-in for gpuimage-plus's org.wysaid.myUtils.CutOutSkyMobile (the on-device sky model, not
 * served): keeps the model path it is given; like CutOutModel it never initializes.
 */
package org.wysaid.myUtils;

public class CutOutSkyMobile extends CutOutModel {
    private String modelPath;

    public CutOutSkyMobile setModelPath(String path) {
        modelPath = path;
        return this;
    }

    public String getModelPath() {
        return modelPath;
    }
}
