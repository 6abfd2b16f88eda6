/*
 * Shows the user's project drafts in a list and lets them act on the selected ones from an
 * image-status bar. initView finds the required views, wraps them in a ComponentHolder kept in
 * binding, wires click listeners and the draft adapter, and starts collectors on two view-model
 * flows. Every resume reloads the drafts and refreshes the edit button, and every pause hides the
 * bar and leaves edit mode. onClick sends share, download, delete and edit taps to local handlers
 * that act on the adapter rows whose select flag is set, while the size of homeViewModel.drafts
 * decides whether the edit button is enabled.
 */
package com.prirara.retouch.ui.fragment.home

import com.prirara.retouch.viewmodels.home.downloadImageToPublicDirectory
import com.prirara.retouch.viewmodels.home.getProjectDraftLists
import com.prirara.retouch.ui.fragment.home.showRatingPage as showRatingPageBlock
import com.prirara.retouch.ui.fragment.home.shareImageToPublicDirectory as shareImagesBlock
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.FourPartBinding
import app.ui.ComponentHolder
import app.compare.ItemDiffCallback
import androidx.core.content.ContextCompat as ColorCompat
import app.retouch.contract.ActivityIntentContract
import com.sysalor.aiservice.util.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.prirara.retouch.R
import com.prirara.retouch.adapter.home.ProjectDraftAdapter
import com.prirara.retouch.bean.home.ProjectDraftBean
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.settings.InviteFriendActivity
import com.prirara.retouch.ui.activity.vip.VipPromotionActivity
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.ui.dialog.TipsDialog
import com.prirara.retouch.ui.fragment.gallery.GalleryResultCallback
import com.prirara.retouch.viewmodels.home.HomeFragmentViewModel
import com.prirara.retouch.viewmodels.home.HomeProjectDraftViewModel
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import java.io.File
import kotlinx.coroutines.launch
import views.ViewFinder

class HomeWorkFragment : BaseFragment(), View.OnClickListener {

    /**
     * homeViewModel supplies the drafts list whose size enables editing and the selectedChanged
     * flow; all three are scoped to this fragment by viewModels.
     */
    val homeViewModel by viewModels<HomeProjectDraftViewModel>()
    val draftViewModel by viewModels<HomeFragmentViewModel>()
    val freePlanViewModel by viewModels<FreePlanViewModel>()
    var draftAdapter: ProjectDraftAdapter? = null
    /**
     * Starts true, so onResume skips the rating page until something sets it to false; a resume
     * that finds it false shows the page and sets it back to true.
     */
    var ratingShown: Boolean = true
    /**
     * Changed only through setImageStatusVisible, which also clears the draft selection count.
     */
    var imageStatusVisible = false
        private set

    /**
     * Both launchers are registered as property initialisers because the Activity Result API
     * requires registration before the fragment is created; each contract gets its target activity
     * before use.
     */
    val vipPromotionLauncher =
        registerForActivityResult(
            ActivityIntentContract(1).also { it.targetActivity = VipPromotionActivity::class.java },
            GalleryResultCallback(2)
        )
    val inviteFriendLauncher =
        registerForActivityResult(
            ActivityIntentContract(1).also { it.targetActivity = InviteFriendActivity::class.java },
            GalleryResultCallback(2)
        )

    /**
     * Built in initView and null before that, so every access below goes through safe calls and
     * nullable casts, which do nothing while it is unset.
     */
    var binding: ComponentHolder? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_work

    override fun initView(rootView: View) {
        // Builds the exception thrown when a required child is absent, naming the missing ID by
        // its full resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        val imageStatusView = ViewFinder.findChildViewById<View>(R.id.cl_image_status, rootView)
            ?: throw missingView(rootView, R.id.cl_image_status)
        // The group is only checked for presence; its reference is not kept.
        ViewFinder.findChildViewById<Group>(R.id.image_status_group, imageStatusView)
            ?: throw missingView(imageStatusView, R.id.image_status_group)
        val deleteView = ViewFinder.findChildViewById<AppCompatImageView>(R.id.iv_image_delete, imageStatusView)
            ?: throw missingView(imageStatusView, R.id.iv_image_delete)
        val downloadView = ViewFinder.findChildViewById<AppCompatImageView>(R.id.iv_image_download, imageStatusView)
            ?: throw missingView(imageStatusView, R.id.iv_image_download)
        val shareView = ViewFinder.findChildViewById<AppCompatImageView>(R.id.iv_image_share, imageStatusView)
            ?: throw missingView(imageStatusView, R.id.iv_image_share)
        val editView = ViewFinder.findChildViewById<AppCompatTextView>(R.id.tv_image_edit, imageStatusView)
            ?: throw missingView(imageStatusView, R.id.tv_image_edit)
        // The status bar container and its four buttons are bundled first, then passed as one part
        // of the holder below.
        val imageStatus = FourPartBinding(imageStatusView as ConstraintLayout, deleteView, downloadView, shareView, editView)
        val projectDraftList = ViewFinder.findChildViewById<RecyclerView>(R.id.rv_project_draft, rootView)
            ?: throw missingView(rootView, R.id.rv_project_draft)
        val freeTips = ViewFinder.findChildViewById<AppCompatTextView>(R.id.tv_free_tips, rootView)
            ?: throw missingView(rootView, R.id.tv_free_tips)
        val viewLine = ViewFinder.findChildViewById<View>(R.id.view_line, rootView)
            ?: throw missingView(rootView, R.id.view_line)
        binding = ComponentHolder(rootView as ConstraintLayout, imageStatus, projectDraftList, freeTips, viewLine, 3)

        // The delete button gets the listener directly and the other three are reached through the
        // holder's storeProvider members, so this fragment's onClick handles all four.
        deleteView.setOnClickListener(this)
        (binding?.storeProvider?.d as AppCompatImageView?)?.setOnClickListener(this)
        (binding?.storeProvider?.c as AppCompatImageView?)?.setOnClickListener(this)
        (binding?.storeProvider?.e as AppCompatTextView?)?.setOnClickListener(this)

        // The adapter starts with no data; loadData fills it on each resume.
        draftAdapter = ProjectDraftAdapter(R.layout.rv_item_project_draft, null)
        draftAdapter?.run {
            setDiffCallback(ItemDiffCallback(1))
            // Taps on a card or its choose icon, and long presses on a card, go to
            // ProjectDraftItemListener instances bound to this fragment.
            addChildClickViewIds(R.id.card_item, R.id.iv_choose)
            addChildLongClickViewIds(R.id.card_item)

            (binding?.factoryProvider as RecyclerView?)?.adapter = this
            setOnItemChildClickListener(ProjectDraftItemListener(this@HomeWorkFragment))
            setOnItemChildLongClickListener(ProjectDraftItemListener(this@HomeWorkFragment))
        }
        // These collectors run in the fragment's lifecycleScope, so they keep collecting until the
        // fragment itself is destroyed; each selection change re-evaluates the edit button.
        lifecycleScope.launch {
            homeViewModel.selectedChanged.collect { changeCanContinueEdit() }
        }
        lifecycleScope.launch {
            // VIP users never see the free tips text, and a non-VIP emission makes it visible
            // again.
            freePlanViewModel.vipChanged.collect { isVip ->
                (binding?.extrasProvider as AppCompatTextView?)?.visibility =
                    if (isVip) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initData() {
    }

    /**
     * Hides two holder views and switches the adapter to an empty view, whose add-photos area
     * starts creation through StartCreateClickListener. Without a context nothing is inflated, and
     * the empty view is inflated with no parent.
     */
    fun showEmptyView() {
        (binding?.extrasProvider as AppCompatTextView?)?.visibility = View.GONE
        (binding?.viewModel as View?)?.visibility = View.GONE
        draftAdapter?.isUseEmpty = true
        context?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.layout_draft_empty_view, null)
            view.findViewById<ConstraintLayout>(R.id.cl_add_photos).setOnClickListener(StartCreateClickListener(this))
            draftAdapter?.setEmptyView(view)
        }
    }

    /**
     * Every call, showing or hiding, clears homeViewModel.drafts, so a following
     * changeCanContinueEdit with no new selection disables the edit button.
     */
    fun setImageStatusVisible(visible: Boolean) {
        imageStatusVisible = visible
        homeViewModel.drafts.clear()
        (binding?.storeProvider?.a as ConstraintLayout?)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Leaves edit mode on the list as well as hiding the bar; onPause runs this so a selection
     * does not outlive the screen.
     */
    fun resetSelection() {
        setImageStatusVisible(false)
        draftAdapter?.openEditMode(binding?.factoryProvider as RecyclerView?, false)
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtil reports as fast double clicks end here before any handler runs, and
        // a null view falls back to a fixed key.
        if (ClickUtil.isFastDoubleClick(v?.id ?: 2341, 600L)) {
            return
        }

        // Shares only rows whose select flag is set; with none selected, only the analytics event
        // is logged.
        fun clickShareImage() {
            analysis("作品_分享_点击")
            val selectImages = draftAdapter?.data?.filter { it.select }
            if (!selectImages.isNullOrEmpty()) {
                shareImageToPublicDirectory(selectImages)
            }
        }

        fun clickDownloadImage() {
            // The download runs in a coroutine with a callback that shows a toast, while
            // showRatingPage is called right after the launch without waiting for it.
            lifecycleScope.launch {
                val selectImages = draftAdapter?.data?.filter { it.select }
                if (!selectImages.isNullOrEmpty()) {
                    homeViewModel.downloadImageToPublicDirectory(selectImages) { ToastUtil.shortTop(R.string.a189) }
                }
            }
            showRatingPage()
        }

        fun clickEditBtn() {
            val selectImages = draftAdapter?.data?.filter { it.select }
            // Only the first selected row is edited, even if several are selected.
            if ((selectImages?.size ?: 0) > 0 && selectImages != null) {
                val bean = selectImages[0]
                var sourceUrl = bean.sourceImage
                // Fall back to the preview file when the source image is gone
                if (!File(sourceUrl).exists()) {
                    // This cast needs previewImage to be a FileMaterial, and the jump below needs
                    // the host activity to be SelectPicActivity; otherwise a ClassCastException is
                    // thrown.
                    sourceUrl = (bean.previewImage as MaterialLoadSealed.FileMaterial).filePath
                }
                analysis("作品_继续编辑_点击")
                (activity as SelectPicActivity).jumpToEdit(sourceUrl)
            }
        }

        fun clickDeleteBtn() {
            analysis("作品_删除_点击")
            // The return inside let exits clickDeleteBtn, so with rows present but none selected
            // the user only sees a toast; a null data list skips both the toast and the dialog.
            draftAdapter?.data?.let { data ->
                if (data.none { it.select }) {
                    ToastUtil.longBottom(R.string.no_selected_photos)
                    return
                }
            }
            val selectionList = draftAdapter?.data?.filter { it.select }
            if (selectionList != null) {
                val tips = getString(R.string.a209)
                val bundle = Bundle()
                bundle.putString("tips", tips)
                // Deletion goes through a dialog that gets its text from the tips argument and, as
                // its sureListener, an ActionClickListener built with the selected rows and this
                // fragment.
                val dialog = TipsDialog()
                dialog.arguments = bundle
                dialog.sureListener = com.chad.library.adapter.base.ActionClickListener(5, selectionList, this)
                dialog.show(parentFragmentManager)
            }
        }

        // IDs other than these four fall through with no action.
        when (v?.id) {
            R.id.iv_image_share -> {
                clickShareImage()
            }
            R.id.iv_image_download -> {
                clickDownloadImage()
            }
            R.id.iv_image_delete -> {
                clickDeleteBtn()
            }
            R.id.tv_image_edit -> {
                clickEditBtn()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // resetSelection is launched in a coroutine here rather than called directly.
        lifecycleScope.launch {
            resetSelection()
        }
    }

    override fun onResume() {
        super.onResume()
        // Drafts are fetched again on every resume, and the edit button is refreshed as well.
        loadData()
        lifecycleScope.launch {
            changeCanContinueEdit()
        }
        if (!ratingShown) {
            showRatingPage()
            ratingShown = !ratingShown
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // The list is fetched inside the coroutine and handed to setDiffNewData as a mutable
            // copy, so the adapter's diff callback works out which rows changed.
            val drafts = homeViewModel.getProjectDraftLists()
            // An empty result clears the rows and switches to the empty view.
            if (drafts.isEmpty()) {
                draftAdapter?.setDiffNewData(drafts.toMutableList())
                showEmptyView()
            } else {
                draftAdapter?.setDiffNewData(drafts.toMutableList())
            }
        }
    }

    /**
     * Both wrappers launch the imported top-level blocks in lifecycleScope, so callers need not be
     * in a coroutine.
     */
    private fun showRatingPage() {
        lifecycleScope.launch {
            showRatingPageBlock()
        }
    }

    private fun shareImageToPublicDirectory(selectImages: List<ProjectDraftBean>) {
        lifecycleScope.launch {
            shareImagesBlock(selectImages)
        }
    }

    /**
     * Example: two selected drafts give size 2, so the button gets the unedit background and the
     * color_4d000000 text colour and stops taking clicks; exactly one restores the common
     * background, white text and clicks. Text colours are only set while a context is attached.
     */
    fun changeCanContinueEdit() {
        lifecycleScope.launch {
            // Continuing to edit is only possible with exactly one selected draft
            val canEdit = homeViewModel.drafts.size == 1
            if (canEdit) {
                (binding?.storeProvider?.e as AppCompatTextView?)?.setBackgroundResource(R.drawable.bg_btn_common)
                context?.let {
                    (binding?.storeProvider?.e as AppCompatTextView?)
                        ?.setTextColor(ColorCompat.getColor(it, R.color.white))
                }
                (binding?.storeProvider?.e as AppCompatTextView?)?.isClickable = true
            } else {
                (binding?.storeProvider?.e as AppCompatTextView?)
                    ?.setBackgroundResource(R.drawable.bg_draft_continue_unedit)
                context?.let {
                    (binding?.storeProvider?.e as AppCompatTextView?)
                        ?.setTextColor(ColorCompat.getColor(it, R.color.color_4d000000))
                }
                (binding?.storeProvider?.e as AppCompatTextView?)?.isClickable = false
            }
        }
    }
}
