/*
 * Runs one of the CropRatioFragment's click actions, chosen by caseIndex. Case 0 shows the loading
 * overlay and saves the image in BitmapCache.compressFormat, sending the outcome to
 * onSaveImageSuccess or onSaveImageFail. Cases 1 and 2 pass the width or height view's id to
 * onRatioViewClick. Any other value triggers the activity's back press.
 */
package com.sysalor.editor.fragment.crop

import android.net.Uri
import android.view.View
import com.sysalor.editor.cache.BitmapCache

/**
 * Click listener of [CropRatioFragment]; [caseIndex] selects which action runs.
 */
class CropRatioClickListener (val fragment : CropRatioFragment, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(caseIndex){
            0->{
                fragment.run {
                    // Unlike CropClickListener, the overlay is shown even when editorCrop is null.
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    editorCrop?.saveImage(
                        BitmapCache.compressFormat,
                        { onSaveImageSuccess(it as Uri) },
                        { onSaveImageFail(it as Throwable) }
                    )
                }
            }
            1->{
                // Nothing happens if the binding or the ratio view is not available.
                fragment.binding?.clCropSetRatio?.tvRatioW?.let {
                    fragment.onRatioViewClick(it.id)
                }
            }
            2->{
                fragment.binding?.clCropSetRatio?.tvRatioH?.let {
                    fragment.onRatioViewClick(it.id)
                }
            }
            else->{
                fragment.activity?.onBackPressed()
            }
        }
    }
}
