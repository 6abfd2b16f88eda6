/*
 * Retries by clicking clAiRemove again when the fragment's binding exists.
 */
package com.sysalor.editor.fragment.remove

internal class FailDialogClick(val fragment: MelnoTroFragment2) : () -> Unit {
    override fun invoke() {
        fragment.binding?.clAiRemove?.performClick()
    }
}
