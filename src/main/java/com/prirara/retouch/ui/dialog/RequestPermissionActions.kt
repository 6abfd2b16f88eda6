package com.prirara.retouch.ui.dialog

import com.prirara.retouch.R

/*
 * The callbacks the permission dialog's click listeners hand PermissionUtil.requestPermission:
 * the same steps the dialog takes for its own confirm and gallery buttons.
 */

/** Confirm granted: the dialog closes, then its primary action runs. */
fun permissionGrantedAction(dialog: RequestPermissionDialog): () -> Unit = {
    dialog.dismiss()
    dialog.onPrimaryAction?.invoke()
}

/** Confirm refused: nothing happens. */
val permissionNoAction: () -> Unit = {}

/** Confirm refused for good: the dialog only closes. */
fun permissionErrorAction(dialog: RequestPermissionDialog): () -> Unit = {
    dialog.dismiss()
}

/** Storage granted: the dialog's secondary action. */
fun requestStorageFirstAction(dialog: RequestPermissionDialog): () -> Unit = {
    dialog.onSecondaryAction?.invoke()
}

/** Storage refused for good: the app-settings dialog, while a context is attached. */
fun requestStorageSecondAction(dialog: RequestPermissionDialog): () -> Unit = {
    dialog.context?.let { context ->
        AppSettingsDialog.newInstance(context.getString(R.string.a138))
            .show(dialog.parentFragmentManager, "")
    }
}

/** Storage refused: nothing happens. */
val requestStorageThirdAction: () -> Unit = {}

/** The dialog is dismissed before granted runs. */
fun requestStorageGranted(dialog: RequestPermissionDialog, granted: () -> Unit): () -> Unit = {
    dialog.dismiss()
    granted()
}

fun requestStorageDenied(refused: () -> Unit): () -> Unit = { refused() }

fun requestStorageError(refusedForever: () -> Unit): () -> Unit = { refusedForever() }
