/*
 * Stand-in for uCrop's com.yalantis.ucrop.callback.BitmapCropCallback (the served uCrop lacks this
 * shape): the answer of GestureCropImageView.cropAndSaveImage, given on the main thread.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    /**
     * The crop was written to resultUri. offsetX/offsetY: the crop's top-left in the input image's
     * pixels; imageWidth/imageHeight: the written image's size.
     */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
