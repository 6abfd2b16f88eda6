package hl.productor.ijk.media.player.misc;

import java.io.IOException;

/**
 * I/O callbacks the native player uses to read a custom URL: open it, read up to size bytes into
 * the buffer, seek (whence as in lseek) and close; negative results are errors.
 */
public interface IAndroidIO {
    int open(String url) throws IOException;

    int read(byte[] buffer, int size) throws IOException;

    long seek(long offset, int whence) throws IOException;

    int close() throws IOException;
}
