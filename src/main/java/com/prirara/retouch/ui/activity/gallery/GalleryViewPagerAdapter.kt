package com.prirara.retouch.ui.activity.gallery

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prirara.retouch.bean.gallery.GalleryFolder
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.ui.fragment.gallery.GalleryImageFragment

/**
 * One GalleryImageFragment page per folder, in list order, so page and tab indexes match. Each page
 * lists its folder's images and hands a picked image to onImagePicked.
 */
class GalleryViewPagerAdapter(
    activity: FragmentActivity,
    private val folders: List<GalleryFolder>,
    private val galleryOptions: GalleryOptions,
    var onImagePicked: ((Uri) -> Unit)? = null
) : FragmentStateAdapter(activity) {

    init {
        activity.supportFragmentManager.fragments.forEach { bindPick(it) }
    }

    private fun bindPick(fragment: Fragment) {
        if (fragment is GalleryImageFragment) {
            fragment.onImagePicked = { uri -> onImagePicked?.invoke(uri) }
        }
    }

    override fun getItemCount(): Int = folders.size

    override fun createFragment(position: Int): Fragment {
        return GalleryImageFragment().apply {
            arguments = Bundle().apply {
                // The image query filters by relative path, as the home gallery passes it.
                putString("folder_name", folders[position].relativePath)
                putSerializable("gallery_options", galleryOptions)
            }
            onImagePicked = { uri -> this@GalleryViewPagerAdapter.onImagePicked?.invoke(uri) }
        }
    }
}
