/*
 * Stand-in for ML Kit language identification's com.google.mlkit.nl.languageid.LanguageIdentification
 * (not served): hands out the stand-in identifier.
 */
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {
    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
