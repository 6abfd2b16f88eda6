/*
 * Runnable that collapses the custom-text fragment's color picker when run.
 */
package com.sysalor.editor.fragment.graffiti

class CollapseColorRunnable(private val fragment: GraffitiCustomTextFragment) : Runnable {
    override fun run() {
        fragment.textColorFragment.setExpand(false)
    }
}
