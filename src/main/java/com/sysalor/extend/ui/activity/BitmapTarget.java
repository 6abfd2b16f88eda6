/*
 * Glide target that takes a decoded bitmap for ExtendImageActivity and shows it. In mode 0 the
 * bitmap becomes the activity's originalBitmap, is set on the binding's image view and gets the
 * current progress applied. In any other mode, a bitmap within 600 x 600 is handled the same way,
 * while a larger one is reloaded from the activity's imagePath at a reduced size into a new mode 0
 * target. The activity's originalBitmap, binding, progress and imagePath fields are read and
 * written directly.
 */
package com.sysalor.extend.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sysalor.extend.view.ExtendImageView;

import databinding.ExtendImageBinding;

import kotlin.math.MathKt;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;


public final class BitmapTarget extends CustomTarget<Bitmap> {
    /**
     * 0 displays the bitmap as delivered; any other value first checks its size and may reload.
     */
    public final int mode;
    public final ExtendImageActivity activity;

    private void showPlaceholder(final Drawable placeholder) {
    }

    private void clearPlaceholder(final Drawable placeholder) {
    }

    public BitmapTarget(ExtendImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Nothing is released in either mode, so the activity keeps its originalBitmap reference
        // after Glide clears the load.
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        switch (this.mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                ExtendImageActivity activity = this.activity;
                activity.originalBitmap = bitmap;
                ExtendImageBinding binding = activity.binding;
                // The binding and image view are null-checked each time; when either is missing
                // the bitmap is still stored but not shown.
                if (binding != null) {
                    ExtendImageView imageView = (ExtendImageView) binding.imageView;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                ExtendImageBinding binding1 = activity.binding;
                if (binding1 != null) {
                    ExtendImageView imageView = (ExtendImageView) binding1.imageView;
                    if (imageView != null) {
                        // Progress is read as a percentage: a progress of 75 becomes a factor of
                        // 0.75.
                        imageView.applyMode(activity.progress / 100.0F, 1f, 1);
                    }
                }
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) resource;
                float width = bitmap.getWidth();
                // targetWidth stays 600 for wider-than-tall images; only the other branch
                // overwrites it.
                int targetWidth = 600;
                float maxSize = 600;
                ExtendImageActivity activity = this.activity;
                // Both sides must be within the limit; a bitmap exactly 600 pixels on a side is
                // accepted as is.
                if (width <= maxSize && bitmap.getHeight() <= maxSize) {
                    activity.originalBitmap = bitmap;
                    ExtendImageBinding binding = activity.binding;
                    if (binding != null) {
                        ExtendImageView imageView = (ExtendImageView) binding.imageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                    ExtendImageBinding binding1 = activity.binding;
                    if (binding1 != null) {
                        ExtendImageView imageView = (ExtendImageView) binding1.imageView;
                        if (imageView != null) {
                            imageView.applyMode(activity.progress / 100.0F, 1f, 1);
                        }
                    }
                } else {
                    // Too large: reload the image scaled to fit within 600 x 600, keeping its aspect ratio
                    float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                    int targetHeight;
                    // Example: 1200 x 800 gives a ratio of 1.5 and a request for 600 x 400; 800 x
                    // 1600 gives 0.5 and a request for 300 x 600. An oversized square image has
                    // ratio 1.0, takes the else branch and is requested at 600 x 600.
                    if (aspectRatio > 1.0F) {
                        targetHeight = MathKt.roundToInt(maxSize / aspectRatio);
                    } else {
                        targetWidth = MathKt.roundToInt(maxSize * aspectRatio);
                        targetHeight = 600;
                    }
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap()
                            .load(activity.imagePath).override(targetWidth, targetHeight);
                    // The reload goes into a mode 0 target, which displays without checking size
                    // again, so the reload happens at most once.
                    builder.into(new BitmapTarget(activity, 0));
                }
                return;
            }
        }
    }
}
