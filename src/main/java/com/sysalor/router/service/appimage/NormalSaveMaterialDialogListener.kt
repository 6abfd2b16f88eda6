package com.sysalor.router.service.appimage

import android.net.Uri

/**
 * Adapts SaveMaterialsDialogListener to nullable lambda properties so callers can configure it in
 * builder style, as in the receiver block that AppImageServiceWrap.showSaveMaterialsDialog takes.
 * Each interface callback invokes its lambda if one is set and otherwise does nothing.
 */
class NormalSaveMaterialDialogListener : SaveMaterialsDialogListener {

    var cancelDialogListener: (() -> Unit)? = null
    var clickLeftBtnListener: (() -> Unit)? = null
    var clickRightBtnListener: (() -> Unit)? = null
    var closeDialogListener: (() -> Unit)? = null
    var saveSuccessListener: ((Uri) -> Unit)? = null

    override fun cancelDialogListener() {
        cancelDialogListener?.invoke()
    }

    override fun clickLeftBtnListener() {
        clickLeftBtnListener?.invoke()
    }

    override fun clickRightBtnListener() {
        clickRightBtnListener?.invoke()
    }

    override fun closeDialogListener() {
        closeDialogListener?.invoke()
    }

    override fun saveSuccessListener(uri: Uri) {
        saveSuccessListener?.invoke(uri)
    }

    /**
     * These setters share names with the callbacks but take a lambda, so overload resolution tells
     * them apart. A second call replaces the earlier lambda, and only one is kept per event.
     */
    fun cancelDialogListener(cancelDialogListener: () -> Unit) {
        this.cancelDialogListener = cancelDialogListener
    }

    fun clickLeftBtnListener(clickLeftBtnListener: () -> Unit) {
        this.clickLeftBtnListener = clickLeftBtnListener
    }

    fun clickRightBtnListener(clickRightBtnListener: () -> Unit) {
        this.clickRightBtnListener = clickRightBtnListener
    }

    fun closeDialogListener(closeDialogListener: () -> Unit) {
        this.closeDialogListener = closeDialogListener
    }

    fun saveSuccessListener(saveSuccessListener: (Uri) -> Unit) {
        this.saveSuccessListener = saveSuccessListener
    }
}
