package app.image.header;

import android.graphics.ImageDecoder;

import options.Options;

/** Asks the platform decoder for the requested size once the image header is known. */
public final class TargetSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public TargetSizeListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // A size of 0 or less keeps the image's own size.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
