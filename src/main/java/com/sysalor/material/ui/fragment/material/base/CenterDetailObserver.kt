/*
 * Observes LiveData for a detail fragment and acts on each value according to type. Type 0 turns a
 * local package lookup into status 1 (found) or 2 (missing). Type 1 turns that status into the
 * button text. Any other type plays a tutorial video or starts the download.
 */
package com.sysalor.material.ui.fragment.material.base

import android.view.View
import androidx.lifecycle.Observer
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.ui.fragment.material.detail.TutorialDetailFragment

class CenterDetailObserver(
    fragment: BaseMaterialCenterDetailFragment,
    type: Int
) : Observer<Any?> {

    private val fragment: BaseMaterialCenterDetailFragment = fragment

    private val type: Int = type

    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                // Example: a null lookup result sets status 2, which the type-1 observer on
                // statusLiveData then shows as the a067 text.
                val bean = t as MaterialPackageBean?
                fragment.statusLiveData.value = if (bean != null){
                    1
                } else {
                    2
                }
            }
            1 -> {
                val status = t as Int?
                when(status) {
                    1 -> {
                        fragment.binding?.textProgressBar?.let {
                            it.text = fragment.getString(R.string.a066)
                            it.showIcon = false
                            it.invalidate()
                        }
                    }
                    2 -> {
                        fragment.binding?.textProgressBar?.let {
                            it.text = fragment.getString(R.string.a067)
                            it.showIcon = false
                            it.invalidate()
                        }
                    }
                }
            }
            else -> {
                val bean = t as MaterialPackageBean?
                fragment as TutorialDetailFragment
                if (bean != null) {
                    // The first material's pic is used as the video url; if materialBeans or pic
                    // is null, setVideoUrl receives null.
                    val url = bean.materialBeans?.get(0)?.pic
                    fragment.binding2?.clLoading?.visibility = View.GONE
                    fragment.setVideoUrl(url)
                } else {
                    fragment.downloadPackage(fragment.materialPackage)
                }
            }
        }
    }
}
