/*
 * Receives the material list from LiveData and casts it to List<MaterialCenterMultiple>. The first
 * non-empty delivery replaces the adapter's data outright, and later ones go through diffing.
 */
package com.sysalor.material.ui.fragment

import androidx.lifecycle.Observer
import com.sysalor.material.bean.MaterialCenterMultiple

class MaterialListObserver(private val fragment: MaterialCenterManagerFragment) : Observer<Any> {
    override fun onChanged(list: Any) {
        val listIn = list as List<MaterialCenterMultiple>
        if (fragment.adapter?.data.isNullOrEmpty()) {
            fragment.adapter?.setNewInstance(listIn.toMutableList())
        } else {
            fragment.adapter?.setDiffNewData(listIn.toMutableList())
        }
    }
}
