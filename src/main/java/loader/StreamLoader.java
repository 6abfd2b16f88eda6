package loader;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens and closes the data of a file model, and decodes data: uris into streams. */
public interface StreamLoader {
    Class getDataClass();

    Object open(File file) throws FileNotFoundException;

    void close(Object data) throws IOException;

    /** Decodes a "data:...;base64,..." uri into its bytes; anything else is rejected. */
    static ByteArrayInputStream decode(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int comma = url.indexOf(',');
        if (comma == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }
}
