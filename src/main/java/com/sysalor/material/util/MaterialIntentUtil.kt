/*
 * Builds ACTION_OPEN_DOCUMENT intents for picking files, including one for choosing a font file
 * that opens in the downloads folder.
 */
package com.sysalor.material.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract

object MaterialIntentUtil {
    fun getOpenSelectFontIntent(): Intent {
        val uri = DocumentsContract.buildDocumentUri(
            "com.android.providers.downloads.documents", "downloads"
        )
        return getOpenDocumentIntent(
            "*/*", arrayOf("font/ttf", "font/otf", "application/octet-stream"),
            uri
        )
    }

    fun getOpenDocumentIntent(type: String, mimeTypes: Array<String>, uri: Uri?): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = type
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // EXTRA_INITIAL_URI exists only from API 26, so older devices open the picker at its own
        // default location.
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }
        return intent
    }
}
