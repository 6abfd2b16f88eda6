/*
 * Routes results back into DynamicFaceFragment, with mode choosing how each input is read. accept
 * treats its input as a failure in mode 0 and as the loaded list of face results in any other
 * mode. onActivityResult takes a picked Uri in mode 1 and a rewarded result in mode 2; any other
 * mode invokes a ClickCallback target. The list branch builds the adapter, preselects item 0 and
 * then calls serviceDynamicFace or selectDynamicFace. Later item taps change selectedIndex and
 * lastPath and call selectDynamicFace again. Each branch casts target and input to the type it
 * expects, so a wrong pairing of target, mode and input throws ClassCastException.
 */
package com.sysalor.editor.fragment.dynamicface

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.listener.OnItemChildLongClickListener2
import callbacks.ClickCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.adapter.dynamicface.QuickArtDynamicFaceAdapter
import com.sysalor.editor.bean.DynamicFaceInfoBean
import com.sysalor.editor.dialog.TipsDialog
import com.sysalor.router.bean.rewarded.RewardedResultBean
import functional.Callback
import kotlinx.coroutines.launch

// One class serves several fragment callbacks; mode picks which one.
class DynamicFaceCallback(val target: Any, val mode: Int) : Callback<Any?>, ActivityResultCallback<Any?>, OnItemChildLongClickListener2 {
    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                val it = t as Throwable
                val fragment = target as DynamicFaceFragment
                it.printStackTrace()
                // On failure, the video and music restart from the fragment's stored paths before
                // the tips dialog is shown and the edit state is restored.
                fragment.playVideo(fragment.videoPath)
                fragment.playMusic(fragment.musicPath)
                TipsDialog().apply {
                    onClickListener = fragment.tipsDialogListener()
                }.show(fragment.parentFragmentManager, "exitDialog")
                fragment.restoreEditState()
            }
            else -> {
                val result = t as List<DynamicFaceInfoBean?>
                val fragment = target as DynamicFaceFragment
                // An empty list leaves the existing adapter and selection untouched.
                if (result.isNotEmpty()) {
                    // Null entries are dropped, so adapter positions can differ from list
                    // positions: [null, a, b] becomes an adapter of [a, b].
                    fragment.adapter = QuickArtDynamicFaceAdapter(result.filterNotNull().toMutableList())
                    fragment.binding?.rvDynamicFaceList?.layoutManager =
                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    fragment.binding?.rvDynamicFaceList?.adapter = fragment.adapter
                    // Each tap builds a new mode-4 callback; onItemChildLongClick does not read
                    // mode and only needs the fragment target.
                    fragment.adapter?.setOnItemClickListener { a, v, p -> DynamicFaceCallback(fragment, 4).onItemChildLongClick(a, v, p) }
                    fragment.adapter?.data?.let {
                        // The first item becomes the default selection: its resultPath is the
                        // video to play and its templateId goes into lastPath.
                        fragment.selectedIndex = 0
                        fragment.videoUrl = it[0]!!.resultPath
                        it[fragment.selectedIndex]!!.isSelect = true
                        fragment.lastPath = it[0]!!.templateId
                        // Redraws item 0 so its new selected flag shows.
                        fragment.adapter?.notifyItemChanged(fragment.selectedIndex)
                        if (fragment.needServiceRequest) {
                            fragment.serviceDynamicFace()
                        } else {
                            fragment.selectDynamicFace()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(t: Any?) {
        when (mode) {
            1 -> {
                val uri = t as Uri
                val fragment = target as DynamicFaceFragment
                // applySelectedResult runs as a coroutine in the fragment's lifecycleScope, which
                // is cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.applySelectedResult(uri)
                }
            }
            2 -> {
                val bean = t as RewardedResultBean
                val fragment = target as DynamicFaceFragment
                fragment.onRewardedResult(bean)
            }
            else -> {
                // In any mode other than 1 or 2 the target must be a ClickCallback rather than the
                // fragment.
                val callback = target as ClickCallback
                callback.invoke()
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val fragment = target as DynamicFaceFragment
        // Repeat taps that ClickUtil reports as fast, with a 500 threshold, are dropped.
        if (ClickUtil.isFastDoubleClick(500)) {
            return
        }
        val info = fragment.adapter?.getItem(position)
        // Only an item that is not yet selected does anything; tapping the selected item, or a
        // position that gives a null item, does nothing, because null is not equal to false.
        if (info?.isSelect == false) {
            fragment.selectedIndex = position
            fragment.lastPath = info.templateId
            fragment.selectDynamicFace()
            // The video restarts only when no music is chosen (playPosition is -1) and the loading
            // view is not showing.
            if (fragment.playPosition == -1 && !fragment.isLoadingVisible()) {
                fragment.playVideo(fragment.videoUrl)
            }
        }
    }
}
