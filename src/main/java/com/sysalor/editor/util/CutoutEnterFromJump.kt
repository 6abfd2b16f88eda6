/*
 * Saves a finished cutout bitmap in a way chosen by the fragment's enterFrom value, then hands
 * control back to whichever screen launched the cutout. onSaveByEnterFrom runs one of four
 * branches: open the background-replacement screen, write the image and return its Uri as the
 * activity result (two variants with different threading), or show a save dialog whose callbacks
 * lead to export or background replacement. The private helper decides where the PNG is written,
 * based on the fragment's cutoutOptions.
 */
package com.sysalor.editor.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.sysalor.common.util.saveImageToExternalPublicDirectory
import com.sysalor.common.util.saveImageToInternalDirectory
import com.sysalor.editor.activity.ReplaceBgActivityObj
import com.sysalor.editor.fragment.cutout.CutoutFragment
import com.sysalor.router.service.appimage.AppImageServiceWrap
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun CutoutFragment.onSaveByEnterFrom(doodleBitmap: Bitmap, viewLoading: View?) {
    // If enterFrom matches none of the four strings, nothing is saved, release() is not called and
    // viewLoading keeps its current visibility.
    when(enterFrom) {
        "from_com_editor_cutout_replace_bg" -> {
            release()
            viewLoading?.visibility = View.GONE

            // doodleBitmap is not used in this branch, so nothing is written before the
            // background-replacement screen opens.
            ReplaceBgActivityObj.startActivityForResult(this, 3001)
        }

        "from_com_editor_sticker" -> {
            launch {
                // If the fragment has no context at this point, uri is null and the result intent
                // carries no data.
                val uri = withContext(Dispatchers.IO) {
                    context?.let {context ->
                        saveImageByCutoutOptionsConfig(context, doodleBitmap, cutoutOptions)
                    }
                }

                val intent = Intent().apply {
                    data = uri
                }

                // The result is set before finish() so the caller receives it. requireActivity()
                // throws IllegalStateException if the fragment was detached while the save ran.
                requireActivity().setResult(Activity.RESULT_OK, intent)
                release()
                viewLoading?.visibility = View.GONE

                requireActivity().finish()
            }
        }

        "enter_from_cutout_image_export" -> {
            launch {
                activity?.let {
                    // The dialog does the saving and reports back through callbacks. Only success
                    // and failed call release(); the permission and completion callbacks only hide
                    // the loading view.
                    AppImageServiceWrap.saveMaterialsDialog(
                            it.supportFragmentManager,
                            doodleBitmap,
                            10095,
                            true,
                            success = { savedUri ->
                                release()
                                viewLoading?.visibility = View.GONE
                                activity?.let {
                                    // The Uri produced by the dialog's save goes straight into
                                    // export.
                                    ExportServiceWrap.exportImage(it, 10059, savedUri, true)
                                }
                            },
                            failed = {
                                release()
                                viewLoading?.visibility = View.GONE
                                activity?.let {
                                    // When the dialog's save fails, the flow falls back to the
                                    // background-replacement screen.
                                    ReplaceBgActivityObj.startActivityForResult(it, 10098, 3001)
                                }
                            },
                            permissionCallback = {
                                viewLoading?.visibility = View.GONE
                            },
                            onSaveComplete = {
                                viewLoading?.visibility = View.GONE
                            }
                    )
                }
            }
        }
        "enter_from_sticker"->{
            // Save on the IO dispatcher, then hand the result back to the calling activity on the main thread
            launch(Dispatchers.IO) {
                // The context is read here on the IO dispatcher, and a null context again yields a
                // null uri.
                val uri = context?.let {context ->
                    saveImageByCutoutOptionsConfig(context, doodleBitmap, cutoutOptions)
                }

                // The UI work switches back to the main thread. If activity is null by then, no
                // result is set and the loading view stays visible.
                withContext(Dispatchers.Main) {
                    activity?.let {
                        val intent = Intent().apply {
                            data = uri
                        }
                        it.setResult(Activity.RESULT_OK, intent)
                        release()
                        viewLoading?.visibility = View.GONE

                        it.finish()
                    }
                }
            }
        }
    }
}

private fun saveImageByCutoutOptionsConfig(context: Context, bitmap: Bitmap, options: CutoutOptions): Uri? {
    // With saveImageToInternalDirectory true and an empty internalDirectory, the overload without
    // directory or quality is used. A non-empty directory gets quality 100. When the flag is
    // false, the image goes to public storage under externalPublicDirectory, or under the fixed
    // default path if that is empty.
    return if (options.saveImageToInternalDirectory) {
        if (options.internalDirectory.isEmpty()) {
            saveImageToInternalDirectory(context, bitmap, Bitmap.CompressFormat.PNG)
        } else {
            saveImageToInternalDirectory(
                    context,
                    options.internalDirectory,
                    bitmap,
                    Bitmap.CompressFormat.PNG,
                    100
            )
        }
    } else {
        saveImageToExternalPublicDirectory(
                context,
                if (options.externalPublicDirectory.isEmpty()) {
                    "DCIM/ImageX/Materials/"
                } else {
                    options.externalPublicDirectory
                },
                bitmap,
                Bitmap.CompressFormat.PNG,
                100
        )
    }
}
