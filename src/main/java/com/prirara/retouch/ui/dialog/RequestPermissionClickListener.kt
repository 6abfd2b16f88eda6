/*
 * Mode 0 requests WRITE_EXTERNAL_STORAGE through PermissionUtil for the dialog and keeps the
 * returned Disposable in the dialog's compositeDisposable. Any other mode only dismisses.
 */
package com.prirara.retouch.ui.dialog

import android.Manifest
import android.view.View
import com.prirara.retouch.util.PermissionUtil

class RequestPermissionClickListener(val dialog: RequestPermissionDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val requestPermissionSecondHandGuide1Fragment = dialog
                // The three actions are wrapped in argument order as granted, denied and error.
                // The denied wrapper receives errorAction, and the error wrapper receives
                // noAction.
                val grantedAction = requestStorageFirstAction(requestPermissionSecondHandGuide1Fragment)
                val noAction = requestStorageSecondAction(requestPermissionSecondHandGuide1Fragment)
                val errorAction = requestStorageThirdAction
                val disposable = PermissionUtil.requestPermission(
                        dialog,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        requestStorageGranted(requestPermissionSecondHandGuide1Fragment, grantedAction),
                        requestStorageDenied(errorAction),
                        requestStorageError(noAction)
                )
                // A null Disposable means nothing is stored for later disposal.
                disposable?.let {
                    dialog.compositeDisposable.add(it)
                }

            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
