/*
 * Reads image size and orientation from EXIF tags through ExifReader. Every getter returns 0 when
 * no reader exists. For a path that is not scoped, the constructor builds the reader directly. If
 * that throws IOException, the stack trace is printed and exifReader stays null.
 */
package hl.productor.pelrenor;

import app.util.FileUtils;

import android.media.ExifInterface;

import androidx.annotation.Keep;

import hl.productor.pelrenor.ffmpeg.ScopedStorageURI;

import java.io.IOException;

import exif.ExifReader;

public class ImageExifInfoFounder {

    /**
     * Null when construction failed or took the scoped branch; each getter checks this first.
     */
    public ExifReader exifReader = null;

    @Keep
    public ImageExifInfoFounder(String path) {
        ScopedStorageURI uri = null;
        try {
            if (FileUtils.isScopedPath(path)) {
                uri = new ScopedStorageURI(path, 0, 1);
                boolean enabled = ExifReader.enabled;
                throw null;
            } else {
                exifReader = new ExifReader(path);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (uri != null) {
                uri.release();
            }
        }
    }

    @Keep
    public int getHeight() {
        if (exifReader == null) {
            return 0;
        }
        // Size tags are read with 0 as the first argument to getIntTag, and orientation with 1.
        return exifReader.getIntTag(0, "ImageLength");
    }

    @Keep
    public int getOrientation() {
        if (exifReader == null) {
            return 0;
        }

        int retVal = 0;
        // Only the three rotation values map to degrees. Normal, mirrored, transposed, transversed
        // or missing orientations all give 0.
        int orientation = exifReader.getIntTag(1, "Orientation");
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            retVal = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            retVal = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            retVal = 270;
        }

        return retVal;
    }

    @Keep
    public int getWidth() {
        if (exifReader == null) {
            return 0;
        }

        return exifReader.getIntTag(0, "ImageWidth");
    }
}
