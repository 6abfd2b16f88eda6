/*
 * Contract for writing a holder under a Glide Key and locating a key's file.
 */
package app.memory;

import java.io.File;

import app.tutorial.TutorialVideoHolder;

import com.bumptech.glide.load.Key;

public interface DiskCacheWriter {
    void write(Key key, TutorialVideoHolder holder);

    File getFile(Key key);
}
