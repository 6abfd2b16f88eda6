/*
 * Simulates a tap on the HSL menu's hue control when those views exist.
 */
package com.sysalor.editor.fragment.adjust

class HueClickRunnable(private val fragment: AdjustFragment) : Runnable {
    override fun run() {
        fragment.binding?.includeELayoutHslMenu?.run {
            clHue?.performClick()
        }
    }
}
