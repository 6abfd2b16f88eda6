/*
 * Opens a favorites picker over the activity's fragment container. When the user picks a bitmap,
 * it becomes the ptuView sticker, the main fragment copies its status, and the picker is popped
 * off the back stack.
 */
package com.sysalor.editor.activity

import androidx.fragment.app.commit
import com.sysalor.editor.fragment.ps.PsFavoritesFragment
import com.sysalor.editor.fragment.ps.PsMainFragment

internal class FavoritesClickCallback(
    private val activity: PSActivity,
    private val psFragment: PsMainFragment
) : () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        val psFavoritesFragment = PsFavoritesFragment.newInstance()
        psFavoritesFragment.onUseBitmapListener = { bitmap ->
            activity.ptuView?.updateSticker(bitmap)
            psFragment.copyStatus()
            activity.supportFragmentManager.popBackStack()
        }
        // Nothing is shown when the binding or its container view is null.
        activity.binding?.fragmentContainerView?.let {
            val id = it.id
            activity.supportFragmentManager.commit(allowStateLoss = true) {
                add(id, psFavoritesFragment)
                addToBackStack("PsFavoritesFragment")
            }
        }
    }
}
