/*
 * Shows a bottom-docked dialog with a paged list of music materials, where tapping an item selects
 * it and tapping it again deselects it, and each change is reported through messageListener.
 * initView binds the layout, reads the preselected position from arguments, builds the adapter
 * with load-more, and requests page 1. loadMusicList fetches a page on the io scheduler and
 * handles the result on the main thread. On success it fills or extends the adapter, advances
 * pageNo and reapplies the selection flag. pageNo and selectPos are shared by the click handler,
 * the load callbacks and the retry button, and onDestroyView clears both the binding and the
 * pending subscriptions.
 */
package com.sysalor.editor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sysalor.common.analytics.analysis
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.musicselect.MusicSelectAdapter
import com.sysalor.editor.databinding.ELayoutMusicSelectDialogBinding
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.viewmodel.musicselect.MusicViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import helper.WindowHelper

class MusicSelectDialog : BaseDialogFragment() {

    companion object {

        /**
         * Argument key under which newInstance stores the initially selected adapter position.
         */
        const val SELECT_POS = "select_pos"

        @JvmStatic
        fun newInstance(position: Int): MusicSelectDialog {
            return MusicSelectDialog().apply {
                val args = Bundle()
                args.putInt(SELECT_POS, position)
                arguments = args
            }
        }
    }

    /**
     * Adapter index of the selected item, or -1 when nothing is selected; it may point past the
     * loaded data until a page reaching it arrives.
     */
    var selectPos = -1
    /**
     * Next page to request; only a successful load advances it, so retry and load-more ask again
     * for a page that failed.
     */
    var pageNo = 1
    /**
     * Receives true, the new item and its position on selection, or false, the previously selected
     * item (possibly null) and the tapped position on deselection.
     */
    var messageListener: ((Boolean, Any?, Int) -> Unit)? = null
    var musicAdapter: MusicSelectAdapter? = null
    var binding: ELayoutMusicSelectDialogBinding? = null

    private val viewModel: MusicViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.e_layout_music_select_dialog
    }

    override fun initView(view: View) {
        binding = ELayoutMusicSelectDialogBinding.bind(view).apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvRetry.setOnClickListener {
                loadMusicList(pageNo)
            }
        }

        // Bundle.getInt yields 0 for a missing key, so -1 results only when arguments is null.
        selectPos = arguments?.getInt(SELECT_POS) ?: -1

        binding?.clMusicLoading?.clLoading?.setVisible(true)

        musicAdapter = MusicSelectAdapter(null).apply {
            loadMoreModule.apply {
                preLoadNumber = 1
                loadMoreView = BaseQuickLoadMoreView(0)
                setOnLoadMoreListener {
                    // Load-more requests are ignored unless the list is exactly VISIBLE.
                    if (binding?.rvMusic?.isVisible() == true) {
                        loadMusicList(pageNo)
                    }
                }
            }
        }.also {
            // Example: with selectPos 2, tapping 5 unmarks item 2, reports (true, item 5, 5) and
            // marks 5; tapping 5 again reports (false, item 5, 5) and resets selectPos to -1.
            it.setOnItemClickListener { _, _, position ->
                if (position != selectPos) {
                    // getOrNull skips the unmarking when selectPos is -1 or beyond the loaded
                    // data.
                    it.data.getOrNull(selectPos)?.let { oldMaterial ->
                        oldMaterial.isSelected = false

                        it.notifyItemChanged(selectPos)
                    }
                    it.data.getOrNull(position)?.let { newMaterial ->
                        messageListener?.invoke(true, newMaterial, position)

                        // selectPos moves only if the tapped position has data.
                        selectPos = position
                        newMaterial.isSelected = true

                        it.notifyItemChanged(selectPos)
                    }
                } else {
                    messageListener?.invoke(false, it.data.getOrNull(selectPos), position)

                    selectPos = -1
                    it.data.getOrNull(position)?.let { oldMaterial ->
                        oldMaterial.isSelected = false
                        it.notifyItemChanged(position)
                    }
                }
            }
        }

        binding?.rvMusic?.apply {
            layoutManager = ScrollDurationLinearLayoutManager(this@MusicSelectDialog.context)
            adapter = musicAdapter
        }

        loadMusicList(pageNo)
    }

    fun loadMusicList(pageNo: Int) {
        compositeDisposable.add(
            viewModel.getMusicMaterialList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        binding?.clMusicLoading?.clLoading?.setVisible(false)
                        binding?.clFail?.setVisible(false)
                        // List size before this page is added; 0 means the list was empty, which
                        // triggers the scroll to the top below.
                        val size = musicAdapter?.data?.size ?: 0
                        // The first page replaces the whole list; later pages are appended to it.
                        if (pageNo == 1) {
                            musicAdapter?.setNewInstance(data.toMutableList())
                        } else {
                            musicAdapter?.addData(data)
                        }
                        // Built from the page just requested, so after page 1 returns the next
                        // request is page 2.
                        this.pageNo = pageNo + 1

                        // A page with fewer than 20 items ends load-more; a full page only
                        // completes this load so that more can be requested. loadMoreEnd is posted
                        // to the list's queue, not called at once.
                        if (data.size < 20) {
                            binding?.rvMusic?.post {
                                musicAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                        } else {
                            musicAdapter?.loadMoreModule?.loadMoreComplete()
                        }

                        // Reapplies a selection the data did not yet reach; with selectPos 25 and
                        // 20-item pages, this marks the item when page 2 arrives.
                        musicAdapter?.data?.getOrNull(selectPos)?.let {
                            it.isSelected = true
                            musicAdapter?.notifyItemChanged(selectPos)
                        }

                        if (size == 0) {
                            binding?.rvMusic?.scrollToPosition(0)
                        }
                    }
                ) {
                    // On failure the retry panel replaces the loading indicator, and pageNo stays
                    // unchanged for tvRetry.
                    context?.analysis(R.string.anal_dynamic_music_netfail)
                    binding?.clFail?.setVisible(true)
                    binding?.clMusicLoading?.clLoading?.setVisible(false)
                }
        )
    }

    fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun View.setVisible(visible: Boolean) {
        // Hiding uses INVISIBLE, so the view keeps its layout space.
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
            WindowHelper.setupWindow(0, this)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Logs the same close event as dismiss when the dialog is cancelled, for example by the
        // outside touch enabled in onStart.
        context?.analysis(R.string.anal_dynamic_music_close)
        super.onCancel(dialog)
    }

    override fun dismiss() {
        context?.analysis(R.string.anal_dynamic_music_close)

        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes late callbacks find null views, and clearing the disposables
        // drops pending loads.
        binding = null
        compositeDisposable.clear()
    }
}
