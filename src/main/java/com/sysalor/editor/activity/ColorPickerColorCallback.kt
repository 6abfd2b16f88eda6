/*
 * Applies a colour chosen in the picker to the background layer, based on the activity's option
 * type, then redraws the editor.
 */
package com.sysalor.editor.activity

class ColorPickerColorCallback(private val activity: ReplaceBgActivity2) : (Int) -> Unit {
    /**
     * Any other option type ignores the colour and skips the refresh. If there is no background
     * layer, the refresh still runs.
     */
    override fun invoke(colorInt: Int) {
        // Option types 6 and 7 set the stroke colour with style 0 or 1, type 8 sets the flore colour with style 2
        when (activity.optType) {
            6 -> {
                activity.backgroundLayer?.apply {
                    strokeStyle = 0
                    strokeColor = colorInt
                }
                // The refresh is needed to show the new stroke.
                activity.editorView?.refresh()
            }

            7 -> {
                activity.backgroundLayer?.apply {
                    strokeStyle = 1
                    strokeColor = colorInt
                }
                activity.editorView?.refresh()
            }

            8 -> {
                activity.backgroundLayer?.apply {
                    strokeStyle = 2
                    floreColor = colorInt
                }
                activity.editorView?.refresh()
            }
        }
    }
}
