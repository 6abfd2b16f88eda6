/*
 * Serves as the RxJava consumer, rewarded-ad result callback and item click relay for the material
 * sticker page, with `kind` choosing the role. Kind 2 resets the progress button when a download
 * is subscribed. Kind 3 stores the loaded package and observes its local copy through
 * MaterialStickerObserver kind 1. Any other kind is treated as an error, which is logged before
 * the preview is shown. A rewarded result that grants access marks the fragment unlocked, then
 * either downloads the package or refreshes its free date and lists it.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import app.debug.AppLog
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class MaterialStickerCallback(
    private val fragment: MaterialStickerFragment,
    private val kind: Int,
) : ActivityResultCallback<RewardedResultBean>,
    OnItemClickListener,
    io.reactivex.functions.Consumer<Any> {
    /**
     * The parameter holds a MaterialPackageBean for kind 3 and a Throwable for error kinds,
     * despite its name.
     */
    override fun accept(throwable: Any) {
        when (kind) {
            // download subscribed
            2 -> {
                // The button is disabled and shows 0% while the download starts.
                fragment.binding?.textProgressBar?.isEnabled = false
                fragment.binding?.textProgressBar?.progress = 0
                fragment.binding?.textProgressBar?.setText("0%")
            }
            // material package loaded
            3 -> {
                val materialPackageBean = throwable as MaterialPackageBean
                fragment.materialPackage = materialPackageBean
                val materialPackageId = materialPackageBean.themeId
                fragment.viewModel?.getLocalMaterialByThemeIdLiveData(materialPackageId)
                    ?.observe(fragment.viewLifecycleOwner, MaterialStickerObserver(fragment, 1))
            }
            else -> {
                // This cast fails if a non-Throwable reaches a kind other than 2 or 3.
                AppLog.logger.logError(throwable as Throwable)
                fragment.showPreviewView()
            }
        }
    }

    override fun onActivityResult(item: RewardedResultBean) {
        val result = item as RewardedResultBean
        // When the result carries neither VIP nor a completed reward, nothing changes.
        if (result.isVip || result.hasRewarded) {
            fragment.unlocked = true
            // Once the state is previewStateShown, a later tap in MaterialStickerClickListener
            // takes its download branch.
            fragment.previewLiveData.value = fragment.previewStateShown
            fragment.launch {
                fragment.materialPackage?.let { bean ->
                    if (fragment.viewModel?.localMaterialIsExists(bean.themeId) != true) {
                        fragment.downloadMaterial()
                    } else {
                        fragment.viewModel?.updateMaterialFreeDate(bean.themeId)
                        fragment.showMaterialList(bean)
                    }
                }
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The tap is re-sent to whatever listener the adapter holds, and nothing happens when none
        // is set.
        adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
    }
}
