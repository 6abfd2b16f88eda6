/*
 * Builds the picker's gallery screen from a folder list delivered through the RxJava Consumer, and
 * switches folders when the user taps one in the folder list. accept stores the folders on the
 * activity and picks the folder whose relativePath equals HomeActivity.sourceTag, falling back to
 * the first folder. It then adds a GalleryFragment and the works fragment to one container.
 * onItemClick reads activity.folders by adapter position, so the list adapter must show the
 * folders in the same order. It also saves the chosen path to sourceTag, so the next accept
 * selects that folder again.
 */
package com.prirara.retouch.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryFolder
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.functions.Consumer

class SelectPicListener(val activity: SelectPicActivity) : Consumer<Any>,
    OnItemClickListener {

    override fun accept(obj: Any) {
        val data = obj as List<GalleryFolder>
        // An empty list does nothing, and no fragments are added.
        if (data.isNotEmpty()) {
            activity.folders = data.toMutableList()
            val folders = arrayListOf<GalleryFolder>()
            data.forEach {
                // All matching folders are collected, but only the first one is used.
                if (it.relativePath == HomeActivity.sourceTag) {
                    folders.add(it)
                }
            }
            // With folders A ("x") and B ("y") and sourceTag "y", B's path and name are used. With
            // sourceTag "z", A's path and name are used.
            val relativePath =
                if (folders.isNotEmpty()) folders[0].relativePath else activity.folders?.get(0)?.relativePath
            val folderName = if (folders.isEmpty()) activity.folders?.get(0)?.name else folders[0].name
            activity.binding?.tvGalleryTitle?.text = folderName
            val fragment = GalleryFragment()
            fragment.arguments = Bundle().apply {
                // A null path is passed as an empty string.
                putString("folder_name", relativePath ?: "")
                putSerializable("gallery_options", GalleryOptions(false))
            }
            fragment.onItemSelectedCallback = { activity.jumpToEdit(it) }
            activity.galleryFragment = fragment

            //  在 fl_pic_home 中放入相册和作品页面
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            // Both fragments share fl_pic_home in one transaction. The works fragment is hidden,
            // so only the gallery is visible.
            transaction.add(R.id.fl_pic_home, fragment, "gallery")
            val homeWorkFragment = activity.homeWorkFragment
            transaction.add(R.id.fl_pic_home, homeWorkFragment, "homeWorks")
            transaction.hide(homeWorkFragment)
            transaction.show(fragment)
            // This commits even if the activity has already saved its state.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        activity.folderPopup?.dismiss()
        activity.binding?.tvGalleryTitle?.text = activity.folders?.get(position)?.name
        activity.galleryFragment?.let { fragment ->
            fragment.folderName = activity.folders?.get(position)?.relativePath.orEmpty()
            // The page is reset before loading, so paging starts over for the new folder.
            fragment.page = 0
            fragment.loadImages(0)
        }
        HomeActivity.sourceTag = activity.folders?.get(position)?.relativePath.orEmpty()
        activity.folders?.get(position)?.name
    }
}
