/*
 * Reloads the font list whenever a font-category material change of type 1, 2 or 3 is posted. It
 * subscribes the fragment's downloaded-font query into a TypefaceListListener and tracks the
 * subscription in the fragment's disposable set. It then clears the pending change record.
 */
package com.sysalor.editor.fragment.textlayer

import androidx.lifecycle.Observer
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus

/**
 * 字体素材变化监听
 */
class FontMaterialChangeObserver(val fragment: TextTypefaceFragment): Observer<Any>{
    override fun onChanged(it: Any) {
        // The hard cast throws if anything other than a MaterialChangeStatus is posted to this
        // observer.
        val status = it as MaterialChangeStatus
        if (status.categoryId == MaterialCategory.Font.categoryid) {
            // Any other type within the font category is ignored and leaves the change record
            // uncleared.
            when (status.type) {
                1, 2, 3 -> {
                    // 刷新字体列表
                    fragment.compositeDisposable.add(fragment.viewModel
                        .getDownloadFonts()
                        .subscribe(TypefaceListListener(fragment), DispatchingCallback(18)))
                    // This runs right after subscribing, not after the new list arrives, so the
                    // reset never waits on the query.
                    MaterialLocalData.getInstance().resetMaterialChange()
                }
            }
        }
    }

}
