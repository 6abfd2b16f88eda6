/*
 * Callback taking an Int it ignores, returning the fragment's last clicked bean as the result, if
 * one exists.
 */
package com.sysalor.material.ui.fragment.material.base

class BaseMaterialCenterListFragmentShowInterstitialAd1(private val fragment: BaseMaterialCenterListFragment) :
    (Int) -> Unit {
    override fun invoke(load: Int) {
        fragment.clickedBean?.apply {
            fragment.returnMaterialResult(this)
        }
    }
}
