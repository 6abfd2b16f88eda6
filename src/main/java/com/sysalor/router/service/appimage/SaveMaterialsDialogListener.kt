package com.sysalor.router.service.appimage

import android.net.Uri

/**
 * What the save-material dialog reports back.
 */
interface SaveMaterialsDialogListener {

    fun cancelDialogListener()

    fun clickLeftBtnListener()

    fun clickRightBtnListener()

    fun closeDialogListener()

    fun saveSuccessListener(uri: Uri)
}
