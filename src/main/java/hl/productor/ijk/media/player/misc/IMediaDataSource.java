package hl.productor.ijk.media.player.misc;

import java.io.IOException;

/**
 * Media bytes the player reads from the app instead of a URL: size bytes at position into the
 * buffer at offset; the count read, or -1 at the end.
 */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
