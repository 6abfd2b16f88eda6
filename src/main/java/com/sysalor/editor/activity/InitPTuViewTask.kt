/*
 * Loads the image to edit from the intent's data URI or an existing galleryImage, decodes it on
 * the IO dispatcher and builds a PTuView over it. Any failure finishes the activity: a missing
 * image, an unusable bitmap, or an exception in any setup stage. After setup, the view's undo,
 * redo and touching LiveData drive the toolbar state, and the source photo is placed first in the
 * photo list.
 */
package com.sysalor.editor.activity

import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.PsAddPhotoBean
import com.sysalor.editor.view.ptu.PTuView
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitPTuViewTask(private val activity: PSActivity) {
    suspend fun run() {
        // get intent data
        val data = activity.intent.data
        // Intent data overrides any galleryImage already set on the activity.
        if (data != null) {
            activity.galleryImage = GalleryImage().apply {
                setUri(data)
            }
        }

        if (activity.galleryImage == null) {
            activity.finish()
            return
        }

        // Decodes with direction correction, falling back to the galleryImage URI when the intent
        // had none.
        activity.bitmap = withContext(Dispatchers.IO) {
            BitmapUtil.decodeAndCorrectDirection(
                activity,
                data ?: activity.galleryImage?.uri
            )
        }

        if (!activity.bitmap.isUseful()) {
            activity.finish()
            return
        }

        activity.bitmap?.let { bitmap ->
            runCatching {
                activity.showLoading()
            }
                .onSuccess {
                    runCatching {
                        activity.ptuView = PTuView(activity, bitmap).apply {
                            onStickerDeleteListener = {
                                activity.mainFragment?.pasteStatus()
                            }
                        }
                        activity.binding?.flContainer?.addView(activity.ptuView, -1, -1)
                        // addItem runs on the IO dispatcher, and hideLoading switches back to Main
                        // once it returns.
                        withContext(Dispatchers.IO) {
                            activity.ptuView?.addItem()
                            withContext(Dispatchers.Main) {
                                activity.hideLoading()
                            }
                        }
                    }.onSuccess {
                        runCatching {
                            activity.ptuView?.undoStackLiveData?.observe(activity, this@InitPTuViewTask::onUndoStackChanged)
                            activity.ptuView?.redoStackLiveData?.observe(activity, this@InitPTuViewTask::onRedoStackChanged)
                            activity.ptuView?.touchingLiveData?.observe(activity, this@InitPTuViewTask::onTouchingChanged)
                            val psAddPhotoBean = PsAddPhotoBean().apply {
                                galleryImage = activity.galleryImage
                                galleryImage?.isSticker = false
                                galleryImage?.isSelect = true
                                this.bitmap = bitmap
                            }
                            // Index 0 keeps the source photo at the head of the adapter's list.
                            activity.addPhotoList.add(0, psAddPhotoBean)
                            activity.photoAdapter?.notifyDataSetChanged()
                        }.onFailure {
                            activity.finish()
                        }
                    }.onFailure {
                        activity.finish()
                    }
            }.onFailure {
                activity.finish()
            }
        }
    }

    private fun onTouchingChanged(touching: Boolean?) {
        activity.updateDeleteState()
    }

    private fun onUndoStackChanged(list: List<*>) {
        // Undo is selected only when the stack holds more than one entry, so a size of 1 leaves it
        // unselected.
        activity.binding?.ivUndo?.isSelected = list.size > 1
    }

    private fun onRedoStackChanged(list: List<*>) {
        // Unlike undo, redo is selected as soon as one entry exists.
        activity.binding?.ivRedo?.isSelected = list.size > 0
    }
}
