/*
 * Function object forwarding each selected image path to SelectPicActivity.jumpToEdit.
 */
package com.prirara.retouch.ui.activity

private class ImageSelectedCallback(private val activity: SelectPicActivity) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.jumpToEdit(path)
    }
}
