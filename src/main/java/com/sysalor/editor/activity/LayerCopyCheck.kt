/*
 * Answers whether a layer may be copied by asking the activity whether another layer can be added.
 */
package com.sysalor.editor.activity

class LayerCopyCheck(
    private val activity: ReplaceBgActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        return activity.canAddLayer()
    }
}
