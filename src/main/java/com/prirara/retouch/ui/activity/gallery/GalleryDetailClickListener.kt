/*
 * Routes clicks on the gallery detail screen by the action code fixed at construction: 0 starts
 * onCreateAction in a coroutine on the activity, and any other code goes back through
 * onBackPressed.
 */
package com.prirara.retouch.ui.activity.gallery

import android.view.View
import kotlinx.coroutines.launch

class GalleryDetailClickListener(private val activity: GalleryDetailActivity, private val action: Int) :
    View.OnClickListener {

    public override fun onClick(view: View?) {
        activity.apply {
            when (action) {
                0 -> {
                    GalleryDetailActivity.DEFAULT_INDEX
                    launch { onCreateAction(this) }
                }
                else -> {
                    GalleryDetailActivity.DEFAULT_INDEX
                    onBackPressed()
                }
            }
        }
    }
}
