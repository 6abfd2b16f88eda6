/*
 * Stand-in for ML Kit face detection's com.google.mlkit.vision.face.FaceDetection (not served):
 * hands out the stand-in detector.
 */
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient() {
        return new FaceDetector(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
