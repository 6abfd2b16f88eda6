/*
 * Reports whether a URI exists, using the fragment's context.
 */
package com.sysalor.editor.fragment.clipboard

import android.net.Uri
import com.sysalor.common.util.uriIsExists

internal class UriExistenceCheck(
    private val fragment: ClipboardFragment,
    private val uri: Uri
) {
    /**
     * Throws IllegalStateException if the fragment is not attached.
     */
    fun check() = uri.uriIsExists(fragment.requireContext())
}
