/*
 * Static helpers that build java.nio.file exceptions and paths and create directories, giving
 * callers one place for these calls.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemException;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class NioFileCalls {
    public static FileSystemException k(String file) {
        // The other-file slot is null; the message points the reader to exceptions attached with
        // addSuppressed.
        return new FileSystemException(file, null, "failed to delete one or more files; see suppressed exceptions for details");
    }

    public static FileSystemException B(String file) {
        return new FileSystemException(file, null, "can't delete recursively");
    }

    public static Path o(FileSystem fileSystem, String[] more) {
        // Builds a path relative to "." in the given file system, with more's parts joined by its
        // separator.
        return fileSystem.getPath(".", more);
    }

    // Fully qualified because this package has its own Files class.
    public static void w(Path path, FileAttribute<?>[] attrs) throws IOException {
        // Creates missing parents too, and does not fail when the directory already exists.
        java.nio.file.Files.createDirectories(path, attrs);
    }

    public static DirectoryIteratorException i(IOException e) {
        // Wraps a checked IOException as unchecked, so it can leave a directory stream iterator.
        return new DirectoryIteratorException(e);
    }

    public static void v() {
    }
}
