/*
 * Shares project drafts as images. It arms the rating flag, turns the drafts into uris through the
 * view model, then shows a bottom sheet whose listener builds a send intent for the chosen target.
 * The function suspends only while the uris are fetched, and everything in shareListener runs
 * later on a click, using the captured uri list. Each handled target flips ratingShown once the
 * sheet's activity is available, whether or not anything was sent.
 */
package com.prirara.retouch.ui.fragment.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.util.FileUtil as UriUtil
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.ProjectDraftBean
import com.prirara.retouch.ui.dialog.ShareBottomDialog
import com.prirara.retouch.viewmodels.home.getShareImageUris

/**
 * imageUris holds draft beans, not uris; the actual uris come from
 * homeViewModel.getShareImageUris.
 */
suspend fun HomeWorkFragment.shareImageToPublicDirectory(
    imageUris: List<ProjectDraftBean>
) {
    prepareShare()
    // uris must be an ArrayList of Parcelable for putParcelableArrayListExtra to accept it. The
    // listener reuses the same list on every click.
    val uris = homeViewModel.getShareImageUris(imageUris)
    val shareBottomDialog = ShareBottomDialog()
    shareBottomDialog.shareListener = { type ->
        when (type) {
            "com.instagram.android", "com.facebook.katana" -> {
                // The sheet's activity is used, not the fragment's. If the sheet is detached it is
                // null and the click does nothing, not even the rating toggle.
                val activity = shareBottomDialog.activity
                if (activity != null) {
                    // Only share directly when the target app is installed
                    val packageInfo: PackageInfo? = try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed. The catch turns that into null, which leads to the a114 toast
                        // instead of a share.
                        activity.packageManager.getPackageInfo(type, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    if (packageInfo != null) {
                        // Copies "#" plus the app name to the clipboard before the share is
                        // launched.
                        AppUtil.copyToClipboard(activity, "#" + AppUtil.getAppName(activity))
                        val intent = Intent(Intent.ACTION_SEND)
                        // Two or more uris switch the action to ACTION_SEND_MULTIPLE with a list
                        // extra, and one uri keeps ACTION_SEND with a single extra. An empty list
                        // throws at uris[0].
                        if (uris.size > 1) {
                            intent.action = Intent.ACTION_SEND_MULTIPLE
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, uris[0])
                        }
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.type = "image/png"
                        // setPackage limits the intent to the chosen package, so the chooser
                        // offers only that app's activities.
                        intent.setPackage(type)
                        if (!TextUtils.isEmpty("#ImageX #ImageXApp")) {
                            intent.putExtra(Intent.EXTRA_TEXT, "#ImageX #ImageXApp")
                        }
                        // The sheet is dismissed and the selection cleared only after
                        // startActivity returns without throwing.
                        activity.startActivity(Intent.createChooser(intent, ""))
                        shareBottomDialog.dismiss()
                        resetSelection()
                    } else {
                        ToastUtil.shortTop(R.string.a114)
                    }
                    ratingShown = !ratingShown
                }
            }
            "system" -> {
                val activity = shareBottomDialog.activity
                if (activity != null) {
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        if (uris.size > 1) {
                            intent.action = Intent.ACTION_SEND_MULTIPLE
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, uris[0])
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_SUBJECT, "#ImageX #ImageXApp")
                        activity.startActivity(
                            Intent.createChooser(intent, "")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // This sits after the catch, so it runs even when starting the chooser failed.
                    // This branch never dismisses the sheet.
                    resetSelection()
                    ratingShown = !ratingShown
                }
            }
            "com.zhiliaoapp.musically" -> {
                val activity = shareBottomDialog.activity
                if (activity != null) {
                    val paths = ArrayList<String>()
                    for (uri in uris) {
                        // UriUtil is FileUtil imported under another name. Any uri for which
                        // getPath returns null is dropped from paths.
                        val path = UriUtil.getPath(activity, uri)
                        if (path != null) {
                            paths.add(path)
                        }
                    }
                    if (paths.isNotEmpty()) {
                        ToastUtil.shortTop(R.string.a114)
                    }
                    ratingShown = !ratingShown
                }
            }
            else -> {}
        }
    }
    // Returns right after showing the sheet; the share itself happens later, in shareListener,
    // when the user picks a target.
    shareBottomDialog.show(parentFragmentManager, "shareDialog")
}

/**
 * Arms the rating flag before a share: each share target toggles it, so on return onResume finds
 * it false and asks for a rating once.
 */
private fun HomeWorkFragment.prepareShare() {
    ratingShown = true
}
