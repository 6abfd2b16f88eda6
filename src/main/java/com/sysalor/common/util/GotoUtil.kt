package com.sysalor.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Opens other apps: web pages, deep links, the store page of an app, the system picture picker.
 */
object GotoUtil {

    private fun viewIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    /** Opens the url in a browser; throws ActivityNotFoundException when none can. */
    @JvmStatic
    fun openBrowser(context: Context, url: String) {
        context.startActivity(viewIntent(context, Uri.parse(url)))
    }

    /** Opens the page in whatever app handles it; nothing happens when none does. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        try {
            context.startActivity(viewIntent(context, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Opens the deep link; shows the message when no installed app handles it. */
    @JvmStatic
    fun openActivityByUri(context: Context, uri: String, @StringRes notFoundMessage: Int) {
        try {
            context.startActivity(viewIntent(context, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.shortCenter(context, notFoundMessage)
        }
    }

    /**
     * Opens the app's page in the Play Store app, else in a browser; shows the message when
     * neither can.
     */
    @JvmStatic
    fun gotoGooglePlay(context: Context?, packageName: String?, @StringRes notFoundMessage: Int) {
        context ?: return
        val pkg = packageName ?: context.packageName
        try {
            context.startActivity(
                viewIntent(context, Uri.parse("market://details?id=$pkg"))
                    .setPackage("com.android.vending")
            )
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    viewIntent(context, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
                )
            } catch (e2: ActivityNotFoundException) {
                ToastUtil.shortCenter(context, notFoundMessage)
            }
        }
    }

    /** Lets the user pick a picture with another app; the result comes back under requestCode. */
    @JvmStatic
    fun openSystemGallery(fragment: Fragment, title: String, requestCode: Int) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent.createChooser(pick, title), requestCode)
    }
}
