/*
 * Observes LiveData for three text tabs, with kind choosing the tab. Kind 0 reloads the settings
 * tab when the bend seek bar is not touchable. Kind 1 clears the color list selection on a false
 * value. Any other kind reloads the downloaded fonts after a font material change. The value is
 * cast per kind, so each observer must be attached to LiveData of the matching type.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus
import kotlinx.coroutines.launch

class TextStateObserver(
    val fragment: BaseTextFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val bendState = value as Boolean?
                val fragment = fragment as TextSettingFragment
                // Comparing with == false excludes a null seek bar, so nothing reloads before the
                // view exists.
                if (fragment.bendSeekBar?.touchable == false) {
                    fragment.lifecycleScope.launch {
                        fragment.loadData()
                    }
                }
            }
            1 -> {
                val fragment = fragment as TextColorFragment
                // A null value throws here, since it is cast to non-null Boolean.
                if (!(value as Boolean)) {
                    fragment.listAdapter?.unSelectAll()
                }
            }
            else -> {
                val materialChangeStatus = value as MaterialChangeStatus
                val fragment = fragment as TextFontFragment
                if (materialChangeStatus.categoryId == MaterialCategory.Font.categoryid) {
                    when (materialChangeStatus.type) {
                        // Only change types 1, 2 and 3 reload. The subscription is added to the
                        // fragment's compositeDisposable, so disposing that cancels the load.
                        // Results go to TextFontListListener and errors to DispatchingCallback.
                        1, 2, 3 -> {
                            fragment.compositeDisposable.add(
                                fragment.viewModel
                                    .getDownloadFonts()
                                    .subscribe(
                                        TextFontListListener(fragment),
                                        DispatchingCallback(15)
                                    )
                            )
                            // The reset runs right after subscribing, without waiting for the font
                            // list to arrive.
                            MaterialLocalData.getInstance()
                                .resetMaterialChange()
                        }
                    }
                }
            }
        }
    }
}
