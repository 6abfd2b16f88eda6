/*
 * Static wrappers for platform calls that read MediaParser input and load a resources table from
 * an in-memory file.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.MediaParser;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class b_2 {
    public static MediaParser.InputReader i(Object reader) {
        return (MediaParser.InputReader) reader;
    }

    public static FileDescriptor l() throws ErrnoException {
        // Creates an anonymous memory-backed file; the name is only a label, and flags 0 leave
        // close-on-exec unset.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static ResourcesLoader f() {
        return new ResourcesLoader();
    }

    public static void s() {
    }

    public static ResourcesProvider g(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // Builds a provider from the compiled resource table read from the descriptor; null means
        // no assets provider.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    public static int b(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        // Returns the count of bytes read, which can be fewer than length, or -1 at end of input.
        return inputReader.read(buffer, offset, length);
    }
}
