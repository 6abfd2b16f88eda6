/*
 * Shows a set of editing tools for one image, whose file path arrives in the launching Intent, and
 * starts the screen for whichever tool is tapped. onCreate inflates and checks the layout, wraps
 * the views in a TransformAnimation, then gives each tappable view a listener that stores a code
 * in funcType and calls dispatchFunction. dispatchFunction reads funcType and selectImagePath,
 * logs an analytics event for most codes, and passes a file Uri to EditorServiceWrap or
 * MultiTypeHelper. onActivityResult is a separate path that sends one returned image on to the
 * add-background screen.
 */
package com.prirara.retouch.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import app.ui.TransformAnimation
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.fragment.remove.RemoveFragmentClickListener
import com.sysalor.router.service.editor.ReplaceBgOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseActivity
import app.util4.MultiTypeHelper
import views.ViewFinder
import java.io.File

class FuncSelectActivity : BaseActivity() {

    companion object {
        /**
         * This is the starting funcType, and 0 matches no branch of dispatchFunction, so
         * dispatching before any tap does nothing.
         */
        const val defaultMode = 0
    }

    /**
     * Holds the root and tool views once onCreate succeeds. It is null before that and again after
     * onDestroy, which is why every listener reaches it through a safe call.
     */
    var binding: TransformAnimation? = null
    /**
     * Read once from the "select_image_path" extra; every launch in dispatchFunction and
     * onActivityResult turns it into a file Uri.
     */
    private var selectImagePath = ""
    /**
     * A click listener writes this tool code just before dispatchFunction reads it. Codes 1 to 12
     * are handled and any other value is ignored.
     */
    internal var funcType = defaultMode


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so nothing is shown until setContentView below
        // attaches the root.
        val view = layoutInflater.inflate(R.layout.activity_func_select, null, false)
        // Each required child is looked up in turn; the first missing one is reported below.
        var missingId = R.id.cl_blemish_removal
        // The do/while(false) runs once, so any failed lookup can break out to the throw after the
        // loop, while the success path returns before reaching it. missingId is set before each
        // lookup so that it names the view that failed. If a view is found but has another type,
        // the as-cast throws ClassCastException instead of breaking.
        do {
            val clBlemishRemoval = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_blur
            val clBlur = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_colorize
            val clColorize = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_enhance
            val clEnhance = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_image_clone
            val clImageClone = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_image_edit
            val clImageEdit = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_image_extend
            val clImageExtend = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_image_paste
            val clImagePaste = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_rectification
            val clRectification = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_remove
            val clRemove = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_remove_scratch
            val clRemoveScratch = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_replace_bg
            val clReplaceBg = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.cl_top_bar
            // The result of this lookup and of several below is discarded, because they only
            // confirm that the view exists with the expected type.
            ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: break
            missingId = R.id.iv_back
            val ivBack = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_blemish_removal
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_blur
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_clone_images
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_colorize
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_editor_extend
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_editor_image
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_enhance
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_paste_picture
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_rectification
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_remove
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_remove_scratch
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.iv_replace_bg
            ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: break
            missingId = R.id.tv_blemish_removal
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_blur
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_clone_images
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_colorize
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_editor_extend
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_editor_image
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_enhance
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_paste_picture
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_rectification
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_remove
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_remove_scratch
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_replace_bg
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break
            missingId = R.id.tv_title
            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: break

            // This unchecked cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            // The arguments are positional, so their order decides which binding property holds
            // which view, and the listeners below reach the views only through those properties.
            binding = TransformAnimation(
                root, clBlemishRemoval, clBlur, clColorize, clEnhance, clImageClone, clImageEdit,
                clImageExtend, clImagePaste, clRectification, clRemove, clRemoveScratch, clReplaceBg, ivBack
            )
            setContentView(root)

            // A missing extra becomes an empty path, which leads to the finish() call below.
            selectImagePath = intent?.getStringExtra("select_image_path") ?: ""
            if (selectImagePath.isEmpty()) {
                // finish() does not return from onCreate, so the listeners below are still
                // attached while the activity closes.
                finish()
            }
            (binding?.opacityLayer as View?)?.setOnClickListener {
                // Tapping this view closes the screen without starting any tool.
                finish()
            }
            (binding?.skew as View?)?.setOnClickListener {
                // Each listener sets funcType first because dispatchFunction takes no argument and
                // reads only the field.
                funcType = 1
                dispatchFunction()
            }
            (binding?.skewMatrix2 as View?)?.setOnClickListener {
                funcType = 2
                dispatchFunction()
            }
            (binding?.skewMatrix3 as View?)?.setOnClickListener {
                funcType = 3
                dispatchFunction()
            }
            (binding?.startOpacity as View?)?.setOnClickListener {
                funcType = 4
                dispatchFunction()
            }
            (binding?.skewValues as View?)?.setOnClickListener {
                funcType = 5
                dispatchFunction()
            }
            (binding?.endOpacity as View?)?.setOnClickListener {
                funcType = 6
                dispatchFunction()
            }
            (binding?.rotation as View?)?.setOnClickListener {
                // Only this listener has the guard: when ClickUtil.isFastDoubleClick() returns
                // true, the tap is dropped and funcType keeps its previous value.
                if (ClickUtil.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                funcType = 12
                dispatchFunction()
            }
            (binding?.anchorPoint as View?)?.setOnClickListener {
                funcType = 7
                dispatchFunction()
            }
            (binding?.skewMatrix1 as View?)?.setOnClickListener {
                funcType = 8
                dispatchFunction()
            }
            (binding?.position as View?)?.setOnClickListener {
                funcType = 9
                dispatchFunction()
            }
            (binding?.skewAngle as View?)?.setOnClickListener {
                funcType = 10
                dispatchFunction()
            }
            (binding?.scale as View?)?.setOnClickListener {
                funcType = 11
                dispatchFunction()
            }
            // This line is reached only when every lookup succeeded, so the throw below runs only
            // after a break.
            return
        } while (false)
        // getResourceName turns the numeric id into its resource name for the message, so a
        // missing cl_blur is reported by the name id/cl_blur.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The reference is cleared before super.onDestroy, so this activity no longer holds the
        // views after it is destroyed.
        binding = null
        super.onDestroy()
    }

    /**
     * Each branch builds a new file Uri from selectImagePath with File.toUri. Codes 1, 5 and 3 all
     * call startMelnoTroActivity, with modes 1, 2 and 3 respectively; for example, funcType 5 logs
     * anal_select_fun_blemish and passes mode 2. Every other code goes to its own
     * EditorServiceWrap method or to MultiTypeHelper.
     */
    internal fun dispatchFunction() {
        when (funcType) {
            1 -> {
                analysis(this, R.string.anal_select_fun_remove)
                EditorServiceWrap.startMelnoTroActivity(
                    this,
                    File(selectImagePath).toUri(),
                    1
                )
            }
            5 -> {
                analysis(this, R.string.anal_select_fun_blemish)
                EditorServiceWrap.startMelnoTroActivity(
                    this,
                    File(selectImagePath).toUri(),
                    2
                )
            }
            6 -> {
                analysis(this, R.string.anal_select_fun_editor)
                EditorServiceWrap.startEditor(this, File(selectImagePath).toUri())
            }
            3 -> {
                analysis(this, R.string.anal_select_fun_clone)
                EditorServiceWrap.startMelnoTroActivity(
                    this, File(selectImagePath).toUri(), 3
                )
            }
            4 -> {
                analysis(this, R.string.anal_select_fun_paste)
                EditorServiceWrap.startPsActivity(this, File(selectImagePath).toUri())
            }
            2 -> {
                analysis(this, R.string.anal_select_fun_rp_bg)
                EditorServiceWrap.startReplaceBgActivity(this, File(selectImagePath).toUri())
            }
            11 -> {
                analysis(this, R.string.anal_select_fun_scratch)
                EditorServiceWrap.starDeScratchActivity(this, File(selectImagePath).toUri())
            }
            8 -> {
                analysis(this, R.string.anal_select_fun_enhance)
                EditorServiceWrap.startEnhanceActivity(
                    this,
                    File(selectImagePath).toUri(),
                    101134
                )
            }
            // Code 12 is the only branch that logs no analytics event, and it opens the image
            // through MultiTypeHelper.openInExtendImage instead of EditorServiceWrap.
            12 -> {
                File(selectImagePath).toUri().let {
                    MultiTypeHelper.openInExtendImage(this, it)
                }
            }
            7 -> {
                analysis(this, R.string.anal_select_fun_blur)
                EditorServiceWrap.starBlurActivity(this, File(selectImagePath).toUri())
            }
            10 -> {
                analysis(this, R.string.anal_select_fun_rectification)
                EditorServiceWrap.startScanActivity(this, File(selectImagePath).toUri())
            }
            9 -> {
                analysis(this, R.string.anal_select_fun_colorize)
                EditorServiceWrap.startColorizeActivity(this, File(selectImagePath).toUri())
            }
            else -> {}
        }
    }

    /**
     * Only a RESULT_OK result with request code 9009 and a non-null data Uri is acted on. Any
     * other result, including a cancelled one, goes only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9009) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // The returned image Uri is passed first and the selected image's file Uri
                        // second, together with ReplaceBgOptions(true).
                        EditorServiceWrap.startAddBgActivity(
                            this, uri, File(selectImagePath).toUri(),
                            replaceBgOptions = ReplaceBgOptions(true)
                        )
                    }
                }
            }
        }
    }
}
