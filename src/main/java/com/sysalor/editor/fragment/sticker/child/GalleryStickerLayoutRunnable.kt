/*
 * Stores the on-screen top of the delete button in deleteButtonTop, or 0 when the binding or
 * button is null.
 */
package com.sysalor.editor.fragment.sticker.child

internal class GalleryStickerLayoutRunnable(
    private val fragment: GalleryStickerFragment,
) : Runnable {
    override fun run() {
        val location = intArrayOf(0, 0)
        fragment.binding?.tvDelete?.getLocationOnScreen(location)
        fragment.deleteButtonTop = location[1]
    }
}
