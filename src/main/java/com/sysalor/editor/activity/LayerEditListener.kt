/*
 * Opens the cutout screen when a clipboard layer with an image URI is edited. Other layer types,
 * and clipboard layers without a URI, do nothing.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap

class LayerEditListener(
    private val activity: ReplaceBgActivity
) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        when (layer) {
            is ClipboardLayer -> {
                if (layer.imageUri != null) {
                    // The result comes back to the activity under its album request code, with
                    // output placed under the materials directory.
                    EditorServiceWrap.startCutoutActivityForResult(
                        activity,
                        layer.imageUri!!,
                        0,
                        CutoutOptions(
                            false,
                            false,
                            true,
                            internalDirectory = "DCIM/ImageX/Materials/"
                        ),
                        activity.requestCodeAlbum
                    )
                }
            }
            else -> {
            }
        }
    }
}
