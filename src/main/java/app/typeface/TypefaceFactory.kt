/*
 * Turns already fetched font files into a Typeface through one shared instance.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds typefaces from fetched font files. */
class TypefaceFactory {

    fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? {
        // Passing null as the cancellation signal means the build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }

    companion object {
        @JvmField
        val impl = TypefaceFactory()
    }
}
