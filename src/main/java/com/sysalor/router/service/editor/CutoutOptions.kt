package com.sysalor.router.service.editor

import java.io.Serializable

/**
 * Only Boolean and String fields, so the whole object stays Serializable, e.g. for Intent extras.
 */
data class CutoutOptions(
    var autoCutout: Boolean = false,
    var showExitDialog: Boolean = false,
    var saveImageToInternalDirectory: Boolean = false,
    var internalDirectory: String = ""/*internal directory under the folder: save the cutout picture*/,
    var externalPublicDirectory: String = "" /*external public directory under the folder: save the cutout picture*/
) : Serializable
