/*
 * Handles both outcomes of loading an atmosphere mask as an RxJava Consumer. The kind chosen at
 * construction decides whether the value is stored as the mask or treated as a failure. Either way
 * the loading view is hidden.
 */
package com.sysalor.editor.fragment.atmosphere

import android.graphics.Bitmap
import android.view.View
import com.sysalor.editor.view.editor.layer.AtmosphereLayer
import io.reactivex.functions.Consumer

class AtmosphereResultCallback(
    private val fragment: AtmosphereFragment,
    private val layer: AtmosphereLayer?,
    private val kind: Int
) : Consumer<Any> {
    // kind 0 receives the loaded mask bitmap, any other kind receives the loading error
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // Any value that is not a Bitmap makes this cast throw.
                val bitmap = t as Bitmap
                fragment.maskBitmap = bitmap
                // The fragment keeps the mask even when no layer is attached.
                layer?.pMaskBitmap = bitmap
            }
            else -> {
                fragment.maskBitmap = null
                layer?.pMaskBitmap = null
            }
        }
        fragment.binding?.viewLoading?.root?.visibility = View.GONE
    }
}
