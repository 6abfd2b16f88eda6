/*
 * Reacts to material change events. When font materials change with type 1, 2 or 3, it reloads the
 * downloaded font list into the typeface fragment through `TypefaceListListener`, then clears the
 * recorded change.
 */
package com.sysalor.editor.fragment.template.text.children

import androidx.lifecycle.Observer
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus

class TypefaceChangeObserver(
    private val fragment: TTTypefaceFragment
) : Observer<Any> {
    override fun onChanged(data: Any) {
        // The cast throws if any other type is posted to this observer.
        data as MaterialChangeStatus
        // Reload the font list when font materials change
        if (data.categoryId == MaterialCategory.Font.categoryid) {
            when (data.type) {
                1, 2, 3 -> {
                    val disposable = fragment.viewModel.getDownloadFonts()
                            .subscribe(TypefaceListListener(fragment), DispatchingCallback(14))
                    // Adding the subscription to the fragment's composite lets it be disposed
                    // together with the fragment's other subscriptions.
                    disposable?.let { fragment.compositeDisposable.add(it) }
                    // The change is reset only for types 1 to 3.
                    MaterialLocalData.getInstance()
                            .resetMaterialChange()
                }
            }
        }
    }
}
