/*
 * Takes the folder list, keeps it as the activity's imageList, installs a pager adapter whose
 * picks go to GalleryUriCallback, and binds the tabs to the pager with TabLayoutMediator. A second
 * instance of this class acts as the mediator's tab strategy and names each tab from the folder at
 * that position.
 */
package com.prirara.retouch.ui.activity.gallery

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.retouch.bean.gallery.GalleryFolder
import io.reactivex.functions.Consumer

class GalleryTabSetupListener(private val activity: GalleryActivity) :
    Consumer<List<GalleryFolder>>, TabLayoutMediator.TabConfigurationStrategy {

    public override fun accept(p0: List<GalleryFolder>) {
        GalleryActivity.DEFAULT_CLICK_POSITION
        val galleryList = p0
        activity.apply {
            imageList = galleryList.toMutableList<Any>()
            binding?.viewPager?.let { viewPager ->
                val galleryPagerAdapter = GalleryViewPagerAdapter(this, galleryList, galleryOptions)
                galleryPagerAdapter.onImagePicked = GalleryUriCallback(this)
                viewPager.adapter = galleryPagerAdapter
            }
            if (binding?.viewPager != null && binding?.tabLayout != null) {
                TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!, GalleryTabSetupListener(activity)).attach()
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        GalleryActivity.DEFAULT_CLICK_POSITION
        activity.apply {
            // The cast holds because accept fills imageList with GalleryFolder items before it
            // attaches the mediator.
            tab.text = (imageList[position] as GalleryFolder).name
        }
    }
}
