/*
 * Listens for material-change events and, for the font category with change type 1, 2 or 3,
 * reloads the downloaded fonts into the typeface fragment. The reload goes through
 * GraffitiTypefaceListConsumer, and the subscription is held in the fragment's composite
 * disposable. Other categories and types are ignored.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.lifecycle.Observer
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus

class GraffitiTypefaceDownloadObserver(private val fragment: GrafiitiTextTypefaceFragment) : Observer<Any?> {
    
    override fun onChanged(value: Any?) {
        // The cast throws if the value is null or is not a MaterialChangeStatus.
        val changeBean = value as MaterialChangeStatus
        
        if (changeBean.categoryId == MaterialCategory.Font.categoryid) {
            when(changeBean.type) {
                1, 2, 3 -> {
                    val disposable = (fragment.viewModel as FontViewModel)
                        .getDownloadFonts()
                        .map { it.toMutableList() }
                        .subscribe(
                            GraffitiTypefaceListConsumer(fragment), 
                            DispatchingCallback(2)
                        )
                    if (disposable != null) {
                        fragment.compositeDisposable.add(disposable)
                    }
                    // The pending change is cleared right after subscribing, before the font list
                    // has arrived.
                    MaterialLocalData.getInstance().resetMaterialChange()
                }
            }
        }
    }
}
