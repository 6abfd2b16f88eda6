package com.sysalor.editor.activity

/** Callback used on back press that does nothing. */
internal val onBackPressedAction: () -> Unit = {
}
