/*
 * Stand-in for ML Kit language identification's com.google.mlkit.nl.languageid.LanguageIdentifier
 * (the on-device model is not served): without the model no language can be told, so every answer
 * is the library's "undetermined" code.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;

public class LanguageIdentifier implements Closeable {
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(UNDETERMINED_LANGUAGE_TAG);
    }

    @Override
    public void close() {
    }
}
