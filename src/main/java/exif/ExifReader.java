package exif;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads EXIF tags of an image file. The ifd argument names the directory (0 the image, 1 the
 * orientation's); the platform reader finds a tag in either.
 */
public class ExifReader {
    /** Whether EXIF reading is available. */
    public static boolean enabled = true;

    private final ExifInterface exif;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    /** The tag's value, or 0 when the image does not have it. */
    public int getIntTag(int ifd, String tag) {
        return exif.getAttributeInt(tag, 0);
    }
}
