/*
 * Shows a dialog of five feedback options that the user can toggle, and marks two framing views as
 * selected whenever at least one option is chosen. initView first looks up every child view and
 * builds a FeedBackOptionBinding from them. It then sets the option labels from a remote config
 * flag, gives each option container an OptionClickListener carrying its index 0 to 4, and wires
 * the cancel and confirm buttons. Toggles come back through toggleOption, which updates
 * selectedCount and selectedOptions and publishes the count to optionCountState, whose observer
 * refreshes the top and bottom views. Analytics events mark when the page opens and when it
 * closes.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.sysalor.common.analytics.analysis
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import app.ui.FeedBackOptionBinding
import views.ViewFinder
import kotlinx.coroutines.launch

class FeedBackOptionDialog : BaseDialogFragment() {

    /**
     * Number of options currently selected; toggleOption keeps it in step with selectedOptions and
     * pushes it into optionCountState.
     */
    var selectedCount = 0

    /**
     * Set once all child views are found in initView and cleared in onDestroy, so every later
     * access goes through a null-safe call.
     */
    var binding : FeedBackOptionBinding? = null

    override fun getLayoutId() = R.layout.dialog_feedback_option

    override fun initView(rootView: View?) {
        // Without a root view there is nothing to bind, so the dialog is left unwired.
        if (rootView == null) return

        // Look up every required child; missingId holds the id that is currently being resolved
        var missingId = R.id.bottom_view
        // Each lookup leaves this labelled block with null at the first absent view, so missingId
        // still holds that view's id. Example: if cl_opt_3 is absent, the block stops right after
        // R.id.cl_opt_3 is assigned, and the exception below names that view.
        val viewBinding = run bind@{
            val bottomView = ViewFinder.findChildViewById(missingId, rootView) ?: return@bind null
            missingId = R.id.cl_opt_1
            val clOpt1 = ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_opt_2
            val clOpt2 = ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_opt_3
            val clOpt3 = ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_opt_4
            val clOpt4 = ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_opt_5
            val clOpt5 = ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@bind null
            missingId = R.id.iv_check_box_opt_1
            // The five check box images and the title are only checked for presence; they are not
            // kept in the binding.
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_check_box_opt_2
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_check_box_opt_3
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_check_box_opt_4
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_check_box_opt_5
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView? ?: return@bind null
            missingId = R.id.top_view
            val topView = ViewFinder.findChildViewById(missingId, rootView) ?: return@bind null
            missingId = R.id.tv_01
            val tv01 = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_02
            val tv02 = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_03
            val tv03 = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_04
            val tv04 = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_05
            val tv05 = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_cancel
            val tvCancel = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_confirm
            val tvConfirm = ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_title
            ViewFinder.findChildViewById(missingId, rootView) as AppCompatTextView? ?: return@bind null
            // The root is cast to FrameLayout, so a layout with a different root type fails here
            // with a cast exception.
            FeedBackOptionBinding(
                rootView as FrameLayout, bottomView,
                clOpt1, clOpt2, clOpt3, clOpt4, clOpt5,
                topView, tv01, tv02, tv03, tv04, tv05,
                tvCancel, tvConfirm
            )
        }
        if (viewBinding == null) {
            // A layout that lacks any required view is treated as a fatal error, so no partly
            // wired dialog is shown.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        binding = viewBinding

        // Logs the page start event each time the view is set up.
        context?.analysis(R.string.anal_feedback, R.string.anal_page_start)

        launch {
            // The remote config flag picks one of two sets of five labels; trackFeedbackSubmit
            // reads the same flag to decide which submit events to log.
            if (FirebaseRemoteConfig.getInstance().getBoolean("feedback_test")) {
                binding?.tv01?.text = getString(R.string.a259)
                binding?.tv02?.text = getString(R.string.a260)
                binding?.tv03?.text = getString(R.string.a261)
                binding?.tv04?.text = getString(R.string.a262)
                binding?.tv05?.text = getString(R.string.a263)
            } else {
                binding?.tv01?.text = getString(R.string.a264)
                binding?.tv02?.text = getString(R.string.a265)
                binding?.tv03?.text = getString(R.string.a266)
                binding?.tv04?.text = getString(R.string.a267)
                binding?.tv05?.text = getString(R.string.a268)
            }
        }

        // LiveData calls this observer only after a value has been set, and the first value is set
        // in toggleOption, so the non-null assertions in setupSelectStatus always have a value to
        // read.
        optionCountState.observe(this){
            setupSelectStatus()
        }

        // Each container gets its own listener with a zero-based index, so the indices that reach
        // toggleOption run from 0 to 4.
        binding?.let { currentBinding ->
            currentBinding.clOpt1.setOnClickListener(OptionClickListener(0, currentBinding, this))
            currentBinding.clOpt2.setOnClickListener(OptionClickListener(1, currentBinding, this))
            currentBinding.clOpt3.setOnClickListener(OptionClickListener(2, currentBinding, this))
            currentBinding.clOpt4.setOnClickListener(OptionClickListener(3, currentBinding, this))
            currentBinding.clOpt5.setOnClickListener(OptionClickListener(4, currentBinding, this))
        }

        // Cancel and confirm use the same listener type and differ only by the code passed: 1 for
        // cancel and 0 for confirm.
        binding?.tvCancel?.setOnClickListener(FeedBackSubmitListener(this, 1))
        binding?.tvConfirm?.setOnClickListener(FeedBackSubmitListener(this, 0))
    }

    /**
     * Holds the latest selectedCount; each new value runs setupSelectStatus through the observer
     * registered in initView.
     */
    val optionCountState = MutableLiveData<Int>()
    private fun setupSelectStatus() {
        // Both framing views are selected while at least one option is chosen, and they are
        // cleared once the count drops back to 0.
        binding?.topView?.isSelected = optionCountState.value!! > 0
        binding?.bottomView?.isSelected = optionCountState.value!! > 0
    }

    override fun dismissAllowingStateLoss() {
        // Only this dismissal path logs the close event, and it does so before the dialog is torn
        // down.
        context?.analysis(R.string.anal_feedback, R.string.anal_page_close)
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Indices of the chosen options, kept in the order they were selected; trackFeedbackSubmit
     * reads this list.
     */
    val selectedOptions = ArrayList<Number>()
    /**
     * Reads the view's selection state at the moment of the call. A selected view adds its index
     * and raises the count; any other state, including a null view, removes the index and lowers
     * the count. Example: selecting 2 and then 4 gives count 2 and list [2, 4]; deselecting 2 then
     * gives count 1 and list [4].
     */
    fun toggleOption(optionIndex : Int, view: View?) {
        if (view?.isSelected == true) {
            selectedCount++
            selectedOptions.add(optionIndex)
        } else {
            selectedCount--
            selectedOptions.remove(optionIndex)
        }
        optionCountState.value = selectedCount
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here drops this fragment's references to the view tree once it is
        // destroyed.
        binding = null
    }
}
