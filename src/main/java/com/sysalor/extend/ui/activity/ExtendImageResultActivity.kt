/*
 * Shows the result of an AI outpainting request and lets the user rerun it with edited prompts,
 * continue editing, or export the image. onCreate builds the view binding by hand from the
 * inflated layout, reads paths and prompts from the intent, and loads the free-run count for
 * non-VIP users. startExtend checks the network, shows the loading overlay and hands off to
 * initData. initData decodes the original and mask bitmaps, sends them with a JSON config through
 * ExtendImageRepository.extendImage and, on success, replaces extendedPath. The prompt editor
 * writes into negativePrompt or positivePrompt according to promptMode, which switchPromptMode
 * sets.
 */
package com.sysalor.extend.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.common.BaseContext
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.CommonLoadingView
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.extend.R
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.extendimg.wrap.ExtendImgServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.sysalor.extend.ui.repository.ExtendImageRepository
import com.google.gson.Gson
import databinding.ExtendImageResultBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.sysalor.editor.R as RFile
import com.sysalor.common.analytics.analysis as track

class ExtendImageResultActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until onCreate assembles it, so every view access goes through a null-safe call.
     */
    private var binding: ExtendImageResultBinding? = null
    /**
     * Seeded from the "path" extra and replaced on each successful run with the returned content
     * path, or "" when that path is null.
     */
    private var resultPath = ""
    /**
     * The image currently treated as the result: btn_next forwards it as "imgPath", export decodes
     * it, and releasing btn_show_ori shows it again. It starts equal to resultPath.
     */
    internal var extendedPath: String? = ""
    /**
     * Source image from the "oriPath" extra; it is sent on every run and shown while btn_show_ori
     * is held.
     */
    var originalPath = ""
    /**
     * From the "maskPath" extra; decoded and sent as the mask bitmap on every run.
     */
    private var maskPath = ""
    /**
     * Intent data, forwarded to ExtendImageActivity and used as the file path that export
     * overwrites.
     */
    private var imageUri: Uri? = null
    /**
     * Remaining free runs for non-VIP users: loaded in onCreate, lowered by one after each
     * successful run, and btn_retry requires it to be above zero.
     */
    private var freeTimes = 0

    /**
     * 提示词模式：
     * 0：反向提示词
     * 1：正向提示词
     */
    private var promptMode = 1
    /**
     * Each mode keeps its own text, so switching modes never loses what was typed in the other
     * one.
     */
    private var negativePrompt = ""
    private var positivePrompt = ""

    /**
     * Held only while the dialog is shown; its dismiss callback clears it.
     */
    private var netFailDialog: NetFailTipsDialog? = null
    /**
     * The request coroutine started by initData; stopExtend and onDestroy cancel it.
     */
    private var extendJob: Job? = null

    /**
     * The overlay and its 30-second animation start before the network check, so the offline
     * branch must call stopExtend to hide them again.
     */
    private fun startExtend() {
        binding?.cl_process_loading?.visibility = View.VISIBLE
        binding?.process_loading?.start(30 * 1000L)

        // When offline no request is launched; the dialog's retry action re-enters startExtend and
        // repeats the check.
        if (!NetWorkUtil.isNetWorkAvailable()) {
            stopExtend()
            netFailDialog = NetFailTipsDialog()
            netFailDialog?.arguments = Bundle().apply {
                putString("extra_message", getString(R.string.a110))
                putString("extra_btn_text", getString(R.string.vip_lib_retry))
            }
            netFailDialog?.setListener({
                startExtend()
            }, {
                netFailDialog = null
            })
            netFailDialog?.show(supportFragmentManager)
            return
        }

        // The overlay stays visible until initData's coroutine ends and calls stopExtend.
        initData()
    }

    /**
     * Used when the service returns an error code other than the risk codes or when the request
     * throws; confirming restarts the whole run through startExtend.
     */
    private fun showRetryDialog() {
        JumpServiceImplWrap.showTipsDialog(
            this,
            getString(R.string.p204),
            getString(RFile.string.vip_lib_retry),
            "",
            getString(RFile.string.app_cancel),
            {
                startExtend()
            },
            false
        )
    }

    /**
     * Also called from inside initData's own coroutine once it finishes; when extendJob is null
     * the cancel is skipped.
     */
    private fun stopExtend() {
        extendJob?.cancel()
        binding?.process_loading?.cancelAnim()
        binding?.cl_process_loading?.visibility = View.GONE
    }

    /**
     * Shared by the result view and the hold-to-compare button; each call replaces whatever iv
     * showed before.
     */
    fun showResultImage(path: String?) {
        binding?.iv?.let { Glide.with(this).load(path).into(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 52001 is the request code btn_retry passes to the VIP screen, so the run resumes only if
        // the user returned from that screen as a VIP.
        if (resultCode == RESULT_OK && requestCode == 52001 && BaseContext.isVip()) {
            binding?.tv_free_time?.visibility = View.INVISIBLE
            // vip会员返回
            startExtend()
        }
    }

    private fun exitActivity() {
        // Calls the superclass directly because this class's onBackPressed would show the exit
        // dialog again.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Confirming records a mid-run exit event when the processing overlay is visible, then
        // leaves; cancelling does nothing.
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            getString(R.string.exit_tips),
            false,
            {
                if (binding?.cl_process_loading?.visibility == View.VISIBLE) {
                    track("AI扩图_成功率_中途退出")
                }
                track("扩图_继续编辑_退出确认按钮_点击")
                exitActivity()
            },
            {})
    }

    override fun onClick(v: View) {
        // Handled before the overlay check below, because every other click is ignored while the
        // overlay is shown; this is the way to cancel a running request.
        if (v.id == R.id.iv_loading_back) {
            stopExtend()
            return
        }
        if (binding?.cl_process_loading?.visibility == View.VISIBLE) return
        // Repeated taps on the same view id within ClickUtil's window are dropped.
        if (ClickUtil.isFastDoubleClick(v.id)) return

        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.btn_next -> {
                track("扩图_继续编辑_继续按钮_点击")
                // Passes the current result, both prompts and the URI to ExtendImageActivity, then
                // finishes so this screen does not stay on the back stack.
                startActivity(Intent(this, ExtendImageActivity::class.java).apply {
                    extendedPath?.let { putExtra("imgPath", it) }
                    putExtra("negativeStr", negativePrompt)
                    putExtra("positiveStr", positivePrompt)
                    data = imageUri
                })
                finish()
            }
            R.id.iv_tutorial -> {
                TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialOutPainting")
            }
            R.id.iv_export -> {
                track("扩图_继续编辑_导出_点击")
                // Decoding, saving and exporting run on the IO dispatcher; cl_loading is shown and
                // hidden on the main thread around that block.
                lifecycleScope.launch {
                    binding?.cl_loading?.visibility = View.VISIBLE
                    withContext(Dispatchers.IO) {
                        val bitmap = BitmapUtil.decodeSource(this@ExtendImageResultActivity, extendedPath)
                        // Without a URI the file is not overwritten, but the bitmap is still
                        // exported.
                        imageUri?.let { uri ->
                            BitmapUtil.saveBitmap(bitmap, uri.path)
                        }
                        ExportServiceWrap.exportImage(this@ExtendImageResultActivity, 101146, bitmap)
                    }
                    binding?.cl_loading?.visibility = View.GONE
                }
            }
            R.id.llExtendImageResultNegative -> {
                switchPromptMode(promptMode = 0)
            }
            R.id.llExtendImageResultPositive -> {
                switchPromptMode(promptMode = 1)
            }
            R.id.iv_clean_et -> {
                // The text watcher then empties the prompt of the current mode as well.
                binding?.et_edit?.setText("")
            }
            R.id.btn_retry -> {
                track("扩图_继续编辑_重绘_点击")
                // Non-VIP users with no free runs go to the VIP screen with request code 52001 so
                // that onActivityResult can resume the run.
                if (!BaseContext.isVip() && freeTimes <= 0) {
                    SubscriptionVipServiceWrap.toVipPropagandaActivity(this, 101148, 52001)
                    return
                }
                startExtend()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the request so its coroutine stops before any further view updates.
        extendJob?.cancel()
        binding?.ll_ad_content?.removeAllViews()
        super.onDestroy()
    }

    private fun initData() {
        // The job is kept in extendJob so stopExtend and onDestroy can cancel it.
        extendJob = lifecycleScope.launch {
            try {
                val srcBitmap = BitmapUtil.decodeSource(this@ExtendImageResultActivity, originalPath)
                val maskBitmap = BitmapUtil.decodeSource(this@ExtendImageResultActivity, maskPath)
                val gson = Gson()
                // For example, with positive prompt "cat" and an empty negative prompt, the JSON
                // holds process_type, sampler and prompt set to the translated text, and has no
                // negative_prompt key.
                val configMap = mutableMapOf<String, Any>(
                    "process_type" to "outpainting",
                    "sampler" to ExtendImgServiceWrap.sampler()
                )
                if (positivePrompt.isNotEmpty()) {
                    // Only the positive prompt goes through translation; the negative prompt is
                    // sent as typed.
                    val promptEn = ExtendImageRepository.translate(positivePrompt)
                    configMap["prompt"] = promptEn
                }
                if (negativePrompt.isNotEmpty()) {
                    configMap["negative_prompt"] = negativePrompt
                }
                val config = gson.toJson(configMap)
                // Both prompts set fires only this event; a single prompt fires this event plus
                // the matching positive or negative one.
                if (positivePrompt.isNotEmpty() || negativePrompt.isNotEmpty()) {
                    track("AI扩图_成功率_图片上传_提示词")
                }
                if (positivePrompt.isNotEmpty() && negativePrompt.isEmpty()) {
                    track("AI扩图_成功率_图片上传_提示词_正向")
                }
                if (negativePrompt.isNotEmpty() && positivePrompt.isEmpty()) {
                    track("AI扩图_成功率_图片上传_提示词_反向")
                }
                val bean = ExtendImageRepository.extendImage(srcBitmap, maskBitmap, config)
                when (bean.errorCode) {
                    // Risk results show a toast and stop the overlay themselves, returning before
                    // the shared stopExtend below.
                    ErrorCode.RISK_RESULT, ErrorCode.RISK_UPLOAD, ErrorCode.IMG_IN_SENSITIVE_INF -> {
                        track("AI扩图_成功率_安全过滤_失败")
                        ToastUtil.longCenter(RFile.string.lp1314)
                        stopExtend()
                        return@launch
                    }
                    ErrorCode.SUCCESS -> {
                        // resultPath falls back to "" when contentPath is null, while extendedPath
                        // takes the null as is.
                        resultPath = bean.contentPath.orEmpty()
                        showResultImage(bean.contentPath)
                        this@ExtendImageResultActivity.extendedPath = bean.contentPath

                        if (BaseContext.isVip().not()) {
                            freeTimes -= 1
                            // Launched on lifecycleScope rather than inside extendJob, so
                            // cancelling the request does not cancel the consumption call. The
                            // local count is lowered right away.
                            lifecycleScope.launch {
                                SubscriptionVipServiceWrap.consumeAiFreeTimes()
                            }
                            binding?.tv_free_time?.text = resToString(R.string.z203, arrayOf("$freeTimes"))
                        }
                    }
                    else -> showRetryDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation from stopExtend or onDestroy is caught here as well, but it does
                // not show the retry dialog.
                if (e !is CancellationException) showRetryDialog()
            }
            // Reached after success, after an unexpected error code and after any caught
            // exception.
            stopExtend()
        }
    }

    private fun switchPromptMode(promptMode: Int) {
        // promptMode is set before setText so that the watcher writes the loaded text back into
        // the same prompt unchanged; in the reverse order the other mode's prompt would be
        // overwritten.
        this.promptMode = promptMode
        if (promptMode == 0) {
            binding?.llExtendImageResultNegative?.isSelected = true
            binding?.llExtendImageResultPositive?.isSelected = false
            binding?.viewExtendImageResultNegativeIndicator?.visibility = View.VISIBLE
            binding?.viewExtendImageResultPositiveIndicator?.visibility = View.INVISIBLE

            binding?.et_edit?.setHint(R.string.lp1258)
            binding?.et_edit?.setText(negativePrompt)
            // Puts the cursor after the loaded text.
            binding?.et_edit?.setSelection(negativePrompt.length)
        } else {
            binding?.llExtendImageResultNegative?.isSelected = false
            binding?.llExtendImageResultPositive?.isSelected = true
            binding?.viewExtendImageResultNegativeIndicator?.visibility = View.INVISIBLE
            binding?.viewExtendImageResultPositiveIndicator?.visibility = View.VISIBLE

            binding?.et_edit?.setHint(R.string.lp1259)
            binding?.et_edit?.setText(positivePrompt)
            binding?.et_edit?.setSelection(positivePrompt.length)
        }
    }

    // Looks up a child view of the layout, failing with the resource name when it is missing
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. Each lookup throws if its id is missing, so lookups whose
        // result is unused still check that the layout contains those views.
        val view = layoutInflater.inflate(R.layout.ext_activity_extend_image_result, null, false)
        val btnNext = findRequiredView<AppCompatButton>(view, R.id.btn_next)
        val btnRetry = findRequiredView<AppCompatButton>(view, R.id.btn_retry)
        val btnShowOri = findRequiredView<AppCompatImageView>(view, R.id.btn_show_ori)
        val clLoading = findRequiredView<ConstraintLayout>(view, R.id.cl_loading)
        findRequiredView<ConstraintLayout>(view, R.id.cl_loading_top_bar)
        val clProcessLoading = findRequiredView<ConstraintLayout>(view, R.id.cl_process_loading)
        findRequiredView<ConstraintLayout>(view, R.id.cl_top_bar)
        val etEdit = findRequiredView<AppCompatEditText>(view, R.id.et_edit)
        val iv = findRequiredView<AppCompatImageView>(view, R.id.iv)
        val ivBack = findRequiredView<AppCompatImageView>(view, R.id.iv_back)
        val ivCleanEt = findRequiredView<AppCompatImageView>(view, R.id.iv_clean_et)
        val ivExport = findRequiredView<AppCompatImageView>(view, R.id.iv_export)
        val ivLoadingBack = findRequiredView<AppCompatImageView>(view, R.id.iv_loading_back)
        val ivTutorial = findRequiredView<AppCompatImageView>(view, R.id.iv_tutorial)
        val llAdContent = findRequiredView<LinearLayout>(view, R.id.ll_ad_content)
        findRequiredView<LinearLayout>(view, R.id.ll_bottom)
        val llNegative = findRequiredView<LinearLayoutCompat>(view, R.id.llExtendImageResultNegative)
        val llPositive = findRequiredView<LinearLayoutCompat>(view, R.id.llExtendImageResultPositive)
        val processLoading = findRequiredView<CommonLoadingView>(view, R.id.process_loading)
        val tvEtNum = findRequiredView<AppCompatTextView>(view, R.id.tv_et_num)
        findRequiredView<AppCompatTextView>(view, R.id.tvExtendImageResultNegative)
        findRequiredView<AppCompatTextView>(view, R.id.tvExtendImageResultPositive)
        val tvFreeTime = findRequiredView<AppCompatTextView>(view, R.id.tv_free_time)
        val negativeIndicator = findRequiredView<View>(view, R.id.viewExtendImageResultNegativeIndicator)
        val positiveIndicator = findRequiredView<View>(view, R.id.viewExtendImageResultPositiveIndicator)
        // The layout's root view must be a ConstraintLayout for this cast.
        val root = view as ConstraintLayout
        binding = ExtendImageResultBinding(
            root, btnNext, btnRetry, btnShowOri, clLoading, clProcessLoading, etEdit, iv,
            ivBack, ivCleanEt, ivExport, ivLoadingBack, ivTutorial, llAdContent, llNegative, llPositive,
            processLoading, tvEtNum, tvFreeTime, negativeIndicator, positiveIndicator
        )
        setContentView(root)

        binding?.process_loading?.apply {
            // Registered as a lifecycle observer so the loading view follows the activity
            // lifecycle. The "30" in its message matches the 30 * 1000 ms passed to start.
            lifecycle.addObserver(this)
            setMessage(getString(R.string.z142, "30"))
            setSubTitleMessage(getString(R.string.z121, getString(RFile.string.app_name)))
        }
        // Missing string extras become "".
        imageUri = intent?.data
        resultPath = intent?.getStringExtra("path") ?: ""
        originalPath = intent?.getStringExtra("oriPath") ?: ""
        intent?.getStringExtra("extendPath")
        maskPath = intent?.getStringExtra("maskPath") ?: ""

        negativePrompt = intent?.getStringExtra("negativeStr") ?: ""
        positivePrompt = intent?.getStringExtra("positiveStr") ?: ""

        // The first result shown is the image passed in as "path", before any rerun.
        extendedPath = resultPath
        showResultImage(extendedPath)
        binding?.iv_back?.setOnClickListener(this)
        binding?.iv_loading_back?.setOnClickListener(this)
        binding?.btn_next?.setOnClickListener(this)
        // Shows the original image while the button is held down
        val showOriginal = Runnable { showResultImage(originalPath) }
        // ACTION_DOWN posts the original-image runnable, and ACTION_UP or ACTION_CANCEL removes it
        // if still pending before restoring the result. Returning true consumes every touch event
        // on the button.
        val handler = Handler(Looper.getMainLooper())
        binding?.btn_show_ori?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handler.post(showOriginal)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(showOriginal)
                    showResultImage(extendedPath)
                }
            }
            true
        }
        binding?.iv_export?.setOnClickListener(this)
        binding?.iv_tutorial?.setOnClickListener(this)
        binding?.iv_clean_et?.setOnClickListener(this)
        binding?.btn_retry?.setOnClickListener(this)
        binding?.llExtendImageResultNegative?.setOnClickListener(this)
        binding?.llExtendImageResultPositive?.setOnClickListener(this)
        binding?.et_edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Routes edits to the prompt of the current mode, including the setText calls in
                // switchPromptMode.
                if (promptMode == 0) {
                    negativePrompt = s.toString()
                } else {
                    positivePrompt = s.toString()
                }
            }
        })

        // Starts in positive mode, which also fills the editor with the positive prompt from the
        // intent.
        switchPromptMode(promptMode = 1)

        lifecycleScope.launch {
            // VIP users never see the counter; for other users the count is fetched before the
            // counter is shown.
            if (BaseContext.isVip()) {
                binding?.tv_free_time?.visibility = View.INVISIBLE
            } else {
                freeTimes = SubscriptionVipServiceWrap.getAiFreeTimes()
                binding?.tv_free_time?.visibility = View.VISIBLE
                binding?.tv_free_time?.text = resToString(R.string.z203, arrayOf("$freeTimes"))
            }
        }
        track("扩图_继续编辑_页面打开")
    }

    companion object {
        const val PLACEHOLDER_CODE = 0
    }
}
