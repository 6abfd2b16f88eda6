/*
 * Runs one of three click actions, chosen by caseIndex fixed at construction: 0 saves the crop
 * through the CropFragment's editorCrop, 1 clears the cached output bitmap and finishes the host
 * activity with RESULT_OK, and any other value calls the CropFunItemFragment's close callback.
 * Each branch casts fragment to the type it needs, so caseIndex and the fragment type must match
 * or the cast throws ClassCastException.
 */
package com.sysalor.editor.fragment.crop

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.BaseFragment

/**
 * Click listener shared by the crop fragments; [caseIndex] selects which action runs.
 */
class CropClickListener (val fragment: BaseFragment, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(caseIndex){
            0->{
                (fragment as CropFragment).run {
                    // The analytics event is sent only when level is 1.
                    if (level == 1) {
                        context?.analysis(R.string.anal_editor, R.string.anal_add, R.string.anal_crop, R.string.anal_save_click1)
                    }
                    // The loading overlay is shown only when a save will actually start, so it is
                    // not left visible with no callback to follow.
                    if (editorCrop != null) binding?.viewLoading?.root?.visibility = View.VISIBLE
                    // The callbacks cast their argument to Uri or Throwable, and any other type
                    // throws.
                    editorCrop?.saveImage(Bitmap.CompressFormat.PNG, { initTopViewUriCallback(it as Uri) }, { initTopViewErrorCallback(it as Throwable) })
                }
            }
            1->{
                (fragment as CropFragment).run {
                    BitmapCache.outputBitmap = null
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            else->{
                (fragment as CropFunItemFragment).run {
                    this.childCloseListener?.invoke()
                }
            }
        }
    }
}
