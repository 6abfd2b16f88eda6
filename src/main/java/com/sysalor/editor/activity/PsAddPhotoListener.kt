/*
 * Handles list events and gallery results for the photo strip of PSActivity, changing
 * activity.addPhotoList and redrawing photoAdapter after each change. Gallery results append one
 * bean per image. A long press on any row except position 0 turns on delete mode. Delete clicks
 * remove a row and its file. A child long press outside delete mode makes that photo the selected
 * one, first saving the guide lines of the previous selection and then choosing the bitmap to pass
 * on. Adapter positions index addPhotoList directly, so both must keep the same order and size.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.FileUtil
import kotlin.jvm.internal.Ref
import com.sysalor.editor.R
import com.sysalor.editor.bean.PsAddPhotoBean
import functional.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapter.listener.OnItemChildClickListener
import app.adapter.listener.OnItemChildLongClickListener2
import app.adapter.listener.OnItemLongClickListener

class PsAddPhotoListener(private val activity: PSActivity) :
    OnItemChildLongClickListener2,
    OnItemLongClickListener,
    OnItemChildClickListener,
    Callback<MutableList<GalleryImage>> {
    /**
     * A null list adds nothing, but the adapter is still fully refreshed.
     */
    override fun accept(t: MutableList<GalleryImage>?) {
        t?.forEach { image ->
            val bean = PsAddPhotoBean()
            bean.galleryImage = image
            activity.addPhotoList.add(bean)
        }
        activity.photoAdapter?.notifyDataSetChanged()
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Position 0 never turns on delete mode.
        if (position != 0) {

            activity.photoAdapter?.isDeleteStatus = true
            activity.photoAdapter?.notifyDataSetChanged()

            // The done button becomes visible together with delete mode.
            activity.binding?.ivPsDone?.visibility = View.VISIBLE
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A second click on the same view id within 500 ms is dropped.
        if (!ClickUtil.isFastDoubleClick(view.id, 500L)) {
            // Positions at or past the adapter size are ignored, and a null adapter counts as size
            // 0, so every click is then ignored.
            if (position < (activity.photoAdapter?.data?.size ?: 0)) {
                if (view.id == R.id.iv_ps_photo_delete) {
                    try {
                        // The image is read before removal because the row and its path are gone
                        // afterwards.
                        val galleryImage =
                            (activity.photoAdapter?.getItem(position) as PsAddPhotoBean?)?.galleryImage
                        val array = activity.addPhotoList
                        array.removeAt(position)
                        activity.photoAdapter?.notifyDataSetChanged()
                        // The done button is clicked in code once one entry is left. For example,
                        // deleting from 3 rows leaves 2 and nothing happens; deleting again leaves
                        // 1 and the click fires.
                        if (array.size == 1) {
                            activity.binding?.ivPsDone?.performClick()
                        }
                        val path = galleryImage?.path
                        if (path != null) {
                            // The file is deleted on the IO dispatcher within the activity's
                            // lifecycle scope, so the deletion does not run if that scope is
                            // cancelled first.
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                FileUtil.deleteFile(path)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception is printed and swallowed, and by then the list may already
                        // have changed.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Nothing happens while delete mode is on; a null adapter counts as not in delete mode.
        if (activity.photoAdapter?.isDeleteStatus != true) {
            val datas = activity.addPhotoList
            val bean = datas[position]
            val galleryImage = bean.galleryImage

            var bitmap: Bitmap? = null
            // A long press on the photo that is already selected changes nothing.
            if (galleryImage != null && !galleryImage.isSelect) {
                // The previously selected entry takes a copy of ptuView's auxHLines and auxVLines,
                // or empty lists if ptuView is null, and then every entry is deselected.
                for (data in datas) {
                    if (data.galleryImage?.isSelect == true) {
                        data.auxHLines.clear()
                        data.auxHLines.addAll(activity.ptuView?.auxHLines ?: arrayListOf())

                        data.auxVLines.clear()
                        data.auxVLines.addAll(activity.ptuView?.auxVLines ?: arrayListOf())
                    }
                    data.galleryImage?.isSelect = false
                }
                galleryImage.isSelect = true
                adapter.notifyDataSetChanged()

                if (!galleryImage.isSticker) {
                    // With more than one undo entry, the newest undo file is decoded. With a stack
                    // of size 1, the bean's own bitmap is used if isUseful accepts it.
                    if ((activity.ptuView?.undoStack?.size ?: 0) > 1) {
                        val undoPath = activity.ptuView?.undoStack?.last()
                        BitmapUtil.decodeFile(activity, undoPath)?.let {
                            bitmap = it
                        }
                    } else {
                        if (bean.bitmap.isUseful()) {
                            bitmap = bean.bitmap
                        }
                    }
                    // Undo and redo are shown as selected only when their stacks hold more than
                    // one entry.
                    activity.binding?.ivUndo?.isSelected =
                        (activity.ptuView?.undoStack?.size ?: 0) > 1
                    activity.binding?.ivRedo?.isSelected =
                        (activity.ptuView?.redoStack?.size ?: 0) > 1

                    activity.binding?.ivExport?.isEnabled = true
                } else {
                    // Stickers turn off undo, redo and export, and only use the bean's stored
                    // bitmap.
                    activity.binding?.ivRedo?.isSelected = false
                    activity.binding?.ivUndo?.isSelected = false

                    activity.binding?.ivExport?.isEnabled = false


                    if (bean.bitmap.isUseful()) {
                        bitmap = bean.bitmap
                    }
                }
                // The chosen bitmap can still be null here when neither source gave one, and it is
                // passed on wrapped in an ObjectRef.
                activity.lifecycleScope.launch {
                    updateAddPhotoMaterial(activity, Ref.ObjectRef<Bitmap?>().apply { element = bitmap }, galleryImage, bean)
                }
            }
        }
    }
}
