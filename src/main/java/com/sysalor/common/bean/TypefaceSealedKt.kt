/*
 * Builds a Typeface from either TypefaceSealed case using Typeface.createFromAsset or
 * createFromFile. @file:JvmName fixes the Java class name for callers.
 */
@file:JvmName("TypefaceSealedKt")

package com.sysalor.common.bean

import android.content.Context
import android.graphics.Typeface

/**
 *  读取font
 */
fun loadTypeface(context: Context, typefaceSealed: TypefaceSealed): Typeface? {
    var typeface: Typeface? = null
    try {
        when (typefaceSealed) {
            is TypefaceSealed.AssetsTypeface ->
                typeface = Typeface.createFromAsset(context.assets, typefaceSealed.assetsPath)
            is TypefaceSealed.FileTypeface -> typeface = Typeface.createFromFile(typefaceSealed.filePath)
        }
    } catch (e: Exception) {
        // Any exception, such as a missing or unreadable font, yields null instead of propagating.
        typeface = null
    }
    return typeface
}
