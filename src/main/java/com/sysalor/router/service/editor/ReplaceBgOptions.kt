/*
 * Serializable settings passed to EditorService.startAddBgActivity for the add-background page.
 */
package com.sysalor.router.service.editor

import java.io.Serializable

/**
 * ReplaceBgOptions() means no exit dialog and a clickPos of 0.
 */
data class ReplaceBgOptions(
    var showExitDialog: Boolean = false,
    var clickPos: Int = 0
) : Serializable
