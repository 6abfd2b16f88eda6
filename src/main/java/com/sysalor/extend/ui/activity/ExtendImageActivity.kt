/*
 * Lets the user set a frame around an image and sends a source bitmap and a mask bitmap to an AI
 * outpainting request, then opens ExtendImageResultActivity with the saved files. onCreate builds
 * the view binding by hand, reads the image path and prompt strings from the launching intent, and
 * loads the image with Glide. It also wires the seek bar, the ratio list and the tabs to the
 * ExtendImageView, which holds the image and frame rectangles. The next button checks that the
 * frame differs from the image and that the user is VIP or has free uses left. Then extendImage
 * shows a loading overlay, builds a JSON body and runs the request inside extendJob, which
 * hideLoading and onDestroy cancel.
 */
package com.sysalor.extend.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.CommonLoadingView
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.extend.R
import com.sysalor.extend.ui.adapter.FreeRatioAdapter
import com.sysalor.extend.ui.repository.ExtendImageRepository
import com.sysalor.extend.view.ExtendImageView
import com.sysalor.extend.view.SignSeekBar
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.extendimg.wrap.ExtendImgServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import databinding.ExtendImageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ratio.FreeRatio
import views.ViewLookup
import java.io.File

class ExtendImageActivity : BaseActivity(), View.OnClickListener {

    /**
     * The helpers take the activity as a parameter and touch only its filesDir or binding.
     */
    companion object {

        /**
         * Builds a path such as <filesDir>/ExtendImage/<millis>.jpg. extendImage calls this three
         * times in a row, so the millis parts may match, and the _mask and _ori suffixes keep
         * those files apart.
         */
        fun newOutputPath(activity: ExtendImageActivity): String {
            val filesPath: String = activity.filesDir.absolutePath
            return filesPath + File.separator + "ExtendImage" + File.separator + System.currentTimeMillis() + ".jpg"
        }

        /**
         * While loading, the next button shows its spinner instead of its label and is disabled.
         * It does nothing when binding is null.
         */
        fun setLoading(activity: ExtendImageActivity, loading: Boolean) {
            activity.binding?.apply {
                tvNext.visibility = if (loading) View.GONE else View.VISIBLE
                pbNext.visibility = if (loading) View.VISIBLE else View.GONE
                btnNext.isEnabled = !loading
            }
        }
    }

    /**
     * Its selectedPosition is read by the tab listener when free mode is entered and by the next
     * button's analytics.
     */
    private var ratioAdapter: FreeRatioAdapter? = null

    /**
     * Null when the intent has no negativeStr extra, which also enables the page-open event at the
     * end of onCreate. It is sent as negative_prompt only when non-empty.
     */
    private var negativeStr: String? = null

    /**
     * The _ori file in extendImage falls back to this bitmap when the view returns no transformed
     * bitmap. It is a JvmField so code outside the class can assign it.
     */
    @JvmField
    internal var originalBitmap: Bitmap? = null
    /**
     * Holds the offline dialog while it is shown. Its cancel listener sets this back to null.
     */
    private var netFailDialog: NetFailTipsDialog? = null

    //剩余次数
    private var freeTimes = 0

    /**
     * Frame width value, starting at 125. The seek bar listener keeps it in sync, and it becomes
     * part of the equal-ratio next-click event name.
     */
    @JvmField
    internal var progress = 125

    /**
     * The running extension request. It is cancelled by hideLoading and onDestroy.
     */
    private var extendJob: Job? = null

    //图片链接
    private var imageUri: Uri? = null

    /**
     * What Glide loads: the imgPath extra if present, otherwise the intent data URI as a string.
     */
    @JvmField
    internal var imagePath = ""

    /**
     * Empty when the extra is absent, and then no prompt is sent and no prompt-related events fire
     * for it.
     */
    private var positiveStr = ""

    /**
     * Stays empty unless the imgPath extra was given. Empty blocks export and allows the automatic
     * tutorial.
     */
    private var sourcePath = ""

    /**
     * Null until onCreate assigns it. It is a JvmField so the companion helpers and other classes
     * can reach the views.
     */
    @JvmField
    internal var binding: ExtendImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root is later cast to ConstraintLayout, so that cast
        // throws if the layout root has another type.
        val view = layoutInflater.inflate(R.layout.ext_activity_extend_image, null, false)

        // every view the layout must contain, looked up in order; the first missing one fails
        fun <T : View> requireChild(id: Int): T {
            // T is erased here, so a view of the wrong class passes this cast. The
            // ClassCastException is then thrown at the caller's assignment instead.
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.find(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val btnNext = requireChild<RelativeLayout>(R.id.btn_next)
        // The result is discarded, but the call still fails early if the layout lacks this view,
        // because ExtendImageBinding takes no parameter for it.
        requireChild<ConstraintLayout>(R.id.cl_loading_top_bar)
        val clProcessLoading = requireChild<ConstraintLayout>(R.id.cl_process_loading)
        requireChild<ConstraintLayout>(R.id.cl_top_bar)
        val eIV = requireChild<ExtendImageView>(R.id.eIV)
        val ivBack = requireChild<AppCompatImageView>(R.id.iv_back)
        val ivExport = requireChild<AppCompatImageView>(R.id.iv_export)
        val ivLoadingBack = requireChild<AppCompatImageView>(R.id.iv_loading_back)
        val ivTutorial = requireChild<AppCompatImageView>(R.id.iv_tutorial)
        val llAdContent = requireChild<LinearLayout>(R.id.ll_ad_content)
        requireChild<LinearLayout>(R.id.ll_bottom)
        val pbNext = requireChild<ProgressBar>(R.id.pb_next)
        val processLoading = requireChild<CommonLoadingView>(R.id.process_loading)
        val rlEqualRatio = requireChild<RelativeLayout>(R.id.rl_equal_ratio)
        val rlFreeRatio = requireChild<RelativeLayout>(R.id.rl_free_ratio)
        val rvFreeRatio = requireChild<RecyclerView>(R.id.rv_free_ratio)
        val ssb = requireChild<SignSeekBar>(R.id.ssb)
        val tblAiExtend = requireChild<TabLayout>(R.id.tbl_ai_extend)
        val tvFreeTime = requireChild<AppCompatTextView>(R.id.tv_free_time)
        val tvNext = requireChild<AppCompatTextView>(R.id.tv_next)
        // The argument order must match ExtendImageBinding's constructor exactly; two views of the
        // same type swapped here would compile but bind the wrong widgets.
        binding = ExtendImageBinding(
            view as ConstraintLayout, btnNext, clProcessLoading, eIV, ivBack, ivExport,
            ivLoadingBack, ivTutorial, llAdContent, pbNext, processLoading, rlEqualRatio,
            rlFreeRatio, rvFreeRatio, ssb, tblAiExtend, tvFreeTime, tvNext
        )
        // Every binding?. call below relies on binding having been assigned just above.
        setContentView(view)

        binding?.apply {
            // Registering the loading view as an observer lets it follow this activity's
            // lifecycle.
            lifecycle.addObserver(processLoading)
            processLoading.setMessage(getString(R.string.z142, "30"))
            processLoading.setSubTitleMessage(
                getString(
                    R.string.z121,
                    getString(com.sysalor.editor.R.string.app_name)
                )
            )
        }

        binding?.apply {
            ivBack.setOnClickListener(this@ExtendImageActivity)
            ivLoadingBack.setOnClickListener(this@ExtendImageActivity)
            btnNext.setOnClickListener(this@ExtendImageActivity)
            ivExport.setOnClickListener(this@ExtendImageActivity)
            ivTutorial.setOnClickListener(this@ExtendImageActivity)
        }
        imageUri = intent.data
        // When the imgPath extra is missing, imageUri.toString() is used. If the intent data is
        // also null, this gives the string "null".
        imagePath = intent.getStringExtra("imgPath") ?: imageUri.toString()
        sourcePath = intent.getStringExtra("imgPath") ?: ""

        negativeStr = intent.getStringExtra("negativeStr")
        positiveStr = intent.getStringExtra("positiveStr") ?: ""
        // Keeps the next button disabled while the remaining-uses lookup runs. A VIP user goes
        // through refreshTimes, which only hides the counter.
        lifecycleScope.launch {
            setLoading(this@ExtendImageActivity, true)
            if (BaseContext.isVip()) refreshTimes() else fetchFreeTimes()
            setLoading(this@ExtendImageActivity, false)
        }

        // Loads imagePath, whether a file path or a URI string, asynchronously as a Bitmap into a
        // BitmapTarget bound to this activity.
        Glide.with(this).asBitmap().load(imagePath).into(BitmapTarget(this, 1))

        // Each seek bar change resizes the frame in the view and keeps progress current for
        // analytics.
        binding?.ssb?.onProgressChangedListener =
            SignSeekBar.OnProgressChangedListener { _, newProgress ->
                binding?.eIV?.setFrameWidthProgress(newProgress * 1.0f)
                progress = newProgress
            }
        // Pushes the stored default of 125 into the seek bar at startup.
        binding?.ssb?.setProgress(progress)
        // ratioValue is width divided by height; for example, 3:4 gives 0.75 and 16:9 gives about
        // 1.78. The free entry uses 0f, which the next button's analytics reports as free instead
        // of by its label.
        val datas = ArrayList<FreeRatio>()
        datas.add(
            FreeRatio(
                R.drawable.ext_ic_ratio_free_n,
                R.drawable.ext_ic_ratio_free_s,
                resToString(R.string.e_crop_free),
                0f
            )
        )
        datas.add(FreeRatio(R.drawable.ext_ic_ratio_1_1_n, R.drawable.ext_ic_ratio_1_1_s, "1:1", 1f))
        datas.add(//1:0,75
            FreeRatio(
                R.drawable.ext_ic_ratio_3_4_n,
                R.drawable.ext_ic_ratio_3_4_s,
                "3:4",
                0.75f
            )
        )
        datas.add(
            FreeRatio(
                R.drawable.ext_ic_ratio_4_3_n,
                R.drawable.ext_ic_ratio_4_3_s,
                "4:3",
                4 / 3f
            )
        )
        datas.add(
            FreeRatio(
                R.drawable.ext_ic_ratio_9_16_n,
                R.drawable.ext_ic_ratio_9_16_s,
                "9:16",
                9 / 16f
            )
        )
        datas.add(
            FreeRatio(
                R.drawable.ext_ic_ratio_16_9_n,
                R.drawable.ext_ic_ratio_16_9_s,
                "16:9",
                16 / 9f
            )
        )
        ratioAdapter = FreeRatioAdapter(R.layout.ext_item_free_ratio, datas).apply {
            // Marks only the clicked entry as selected and resubmits the list so the rows redraw,
            // then applies that entry's ratio to the frame.
            setOnItemClickListener { adapter, _, position ->
                datas.forEachIndexed { index, freeRatio ->
                    freeRatio.isSelected = index == position
                }
                val freeRatio = adapter.getItem(position) as FreeRatio
                setList(datas)
                binding?.eIV?.setFrameRatio(freeRatio.ratioValue)
            }
        }
        binding?.rvFreeRatio?.layoutManager = LinearLayoutManager(this@ExtendImageActivity, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvFreeRatio?.adapter = ratioAdapter


        // Tab 0 switches the view to equal-proportion mode with the width seek bar. Any other tab
        // switches to free mode and reapplies the adapter's selected ratio, so the frame matches
        // the highlighted item.
        binding?.tblAiExtend?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        binding?.eIV?.setEqualProportion(true)
                        binding?.rlFreeRatio?.visibility = View.GONE
                        binding?.rlEqualRatio?.visibility = View.VISIBLE
                        analysis("扩图_编辑照片_等比")
                    } else {
                        binding?.eIV?.setEqualProportion(false)
                        binding?.rlEqualRatio?.visibility = View.GONE
                        binding?.rlFreeRatio?.visibility = View.VISIBLE
                        ratioAdapter?.let {
                            // This index into datas assumes selectedPosition is between 0 and 5,
                            // the six entries added above.
                            val freeRatio = datas[it.selectedPosition]
                            binding?.eIV?.setFrameRatio(freeRatio.ratioValue)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            }
        )
        // The tutorial opens automatically at most three times across launches, counted in shared
        // preferences, and only when no imgPath extra was given.
        val times = SPUtil.getSP("tutorial_times", 0)
        if (times < 3 && sourcePath.isEmpty()) {
            TutorialServiceWrap.showTutorial(
                this@ExtendImageActivity.supportFragmentManager,
                "TutorialOutPainting"
            )
            SPUtil.setSP("tutorial_times", times + 1)
        }
        if (negativeStr == null) {
            analysis("扩图_编辑照片_页面打开")
        }
    }

    /**
     * Called at startup for VIP users and after returning from the VIP page. INVISIBLE hides the
     * counter but keeps its space in the layout; non-VIP users get a fresh count in a new
     * coroutine.
     */
    private fun refreshTimes() {
        val vipUser = BaseContext.isVip()
        if (vipUser) {
            binding?.tvFreeTime?.visibility = View.INVISIBLE
        } else {
            lifecycleScope.launch {
                fetchFreeTimes()
            }
        }
    }

    /**
     * Suspends on the subscription service call. It stores the count, which the next button
     * requires to be above 0 for non-VIP users, and shows it with the z203 format.
     */
    private suspend fun fetchFreeTimes() {
        val times =
            SubscriptionVipServiceWrap.getAiFreeTimes()
        freeTimes = times
        binding?.tvFreeTime?.visibility = View.VISIBLE
        binding?.tvFreeTime?.text = resToString(
            R.string.z203,
            arrayOf(freeTimes.toString())
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 52000 is the request code passed to toVipPropagandaActivity in onClick. After an OK
            // result, the remaining uses are reloaded.
            if (requestCode == 52000) {
                refreshTimes()
            }
        }
    }

    /**
     * The back arrow also comes here. Only the confirm lambda finishes the activity, after logging
     * a mid-process exit if the loading overlay is up; the cancel lambda does nothing.
     */
    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            getString(R.string.exit_tips),
            false,
            {
                if (binding?.clProcessLoading?.isVisible == true) {
                    analysis("AI扩图_成功率_中途退出")
                }
                analysis("扩图_编辑照片_退出确认按钮_点击")
                super.onBackPressed()
            },
            {})
    }

    override fun onClick(v: View?) {
        // The loading back arrow is handled before the overlay check, so it can always abort a
        // running request.
        if (v?.id == R.id.iv_loading_back) {
            hideLoading()
            return
        }

        // Every other click is ignored while the overlay is visible, then filtered for fast double
        // clicks by view id, with 0 used when v is null.
        if (binding?.clProcessLoading?.visibility == View.VISIBLE) {
            return
        }
        if (ClickUtil.isFastDoubleClick(v?.id ?: 0)) return
        when (v?.id) {

            R.id.iv_back -> onBackPressed()

            R.id.iv_tutorial -> TutorialServiceWrap.showTutorial(
                this@ExtendImageActivity.supportFragmentManager,
                "TutorialOutPainting"
            )

            R.id.iv_export -> {
                analysis("扩图_编辑照片_导出_点击")
                // Export needs sourcePath. On the IO dispatcher it decodes the source, writes it
                // to imageUri's path when a URI exists, and hands the bitmap to the export service
                // with 101146.
                if (sourcePath.isEmpty()) {
                    ToastUtil.shortCenter(R.string.lp1203)
                    return
                } else {
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            val bitmap = BitmapUtil.decodeSource(this@ExtendImageActivity, sourcePath)
                            imageUri?.let {
                                BitmapUtil.saveBitmap(bitmap, it.path)
                            }
                            ExportServiceWrap.exportImage(this@ExtendImageActivity, 101146, bitmap)
                        }
                    }
                }
            }

            R.id.btn_next -> {
                val extendImageView = binding?.eIV
                if (extendImageView == null) {
                    ToastUtil.shortCenter(R.string.lp1244)
                    return
                }
                // Equal image and frame rectangles mean there is no area to extend, so the request
                // is refused with a toast.
                val rect = extendImageView.imageRect
                val rect1 = extendImageView.frameRect
                if (rect.top == rect1.top && rect.left == rect1.left &&
                    rect.width() == rect1.width() && rect.height() == rect1.height()
                ) {
                    ToastUtil.shortCenter(R.string.lp1244)
                    return
                }
                // The event name depends on the mode: the width progress in equal mode, or the
                // selected ratio label in free mode.
                if (binding?.rlEqualRatio?.isVisible == true) {
                    analysis("扩图_编辑照片_等比_$progress" + "_下一步_点击")
                } else {
                    val selected = ratioAdapter?.selectedPosition ?: 0
                    val freeRatio = ratioAdapter?.data?.get(selected)
                    freeRatio?.let {
                        analysis("扩图_编辑照片_自由_${if (freeRatio.ratioValue == 0f) "自由" else freeRatio.ratioStr}_下一步_点击")
                    }
                }

                // Non-VIP users with no free uses left are sent to the VIP page. Its result comes
                // back through onActivityResult with 52000.
                if (!BaseContext.isVip() && freeTimes <= 0) {
                    SubscriptionVipServiceWrap.toVipPropagandaActivity(
                        this@ExtendImageActivity,
                        101146,
                        52000
                    )
                    return
                }
                extendImage()
            }
        }
    }

    /**
     * The overlay is shown before any check, so each early exit below calls hideLoading. The retry
     * lambdas call this method again, restarting the whole flow.
     */
    private fun extendImage() {
        binding?.clProcessLoading?.visibility = View.VISIBLE
        binding?.processLoading?.start(30000)

        // Offline case: the overlay is hidden and a dialog offers a retry that re-enters
        // extendImage.
        if (!NetWorkUtil.isNetWorkAvailable()) {
            hideLoading()
            netFailDialog = NetFailTipsDialog().apply {
                arguments = Bundle().apply {
                    putString("extra_message", this@ExtendImageActivity.getString(R.string.a110))
                    putString("extra_btn_text", this@ExtendImageActivity.getString(R.string.vip_lib_retry))
                }
                setListener(
                    {
                        extendImage()
                    },
                    {
                        netFailDialog = null
                    }
                )
            }
            netFailDialog?.show(supportFragmentManager)
            return
        }
        extendJob = lifecycleScope.launch {
            // The pair is used with first as the mask and second as the source bitmap.
            val maskBitmaps = binding?.eIV?.getMaskBitmap()
            val bodyMap: MutableMap<String, Any> = mutableMapOf()
            bodyMap["process_type"] = "outpainting"
            bodyMap["sampler"] = ExtendImgServiceWrap.sampler()
            val positive = positiveStr
            if (positive.isNotEmpty()) {
                // The positive prompt passes through the repository's translate before it is sent.
                bodyMap["prompt"] = ExtendImageRepository.translate(positive)
            }
            val negative = negativeStr
            if (!negative.isNullOrEmpty()) {
                bodyMap["negative_prompt"] = negative
            }

            // Example: positive "a" with negativeStr null gives
            // {"process_type":"outpainting","sampler":…,"prompt":<translated "a">} with no
            // negative_prompt key.
            val body = Gson().toJson(bodyMap)
            if (positive.isNotEmpty()) {
                analysis("AI扩图_成功率_图片上传_提示词")
            } else if (positive.isEmpty() && !negative.isNullOrEmpty()) {
                analysis("AI扩图_成功率_图片上传_提示词")
            }

            // The positive-only event needs negativeStr to be exactly "", so a null negativeStr
            // sends only the general prompt event above.
            if (positive.isNotEmpty() && negative?.isEmpty() == true) {
                analysis("AI扩图_成功率_图片上传_提示词_正向")
            }
            if (!negative.isNullOrEmpty() && positive.isEmpty()) {
                analysis("AI扩图_成功率_图片上传_提示词_反向")
            }
            // This local prefers the view's transformed bitmap and falls back to the field of the
            // same name.
            val originalBitmap = binding?.eIV?.getExtendTransBm() ?: this@ExtendImageActivity.originalBitmap
            val maskBmp = maskBitmaps?.first
            val sourceBmp = maskBitmaps?.second
            // If either bitmap is missing, the request is dropped silently after hiding the
            // overlay.
            if (maskBmp == null || sourceBmp == null) {
                hideLoading()
                return@launch
            }
            val extendResultBean = ExtendImageRepository.extendImage(sourceBmp, maskBmp, body)

            when (extendResultBean.errorCode) {
                // Safety-filter error codes show a long toast and stop without offering a retry.
                ErrorCode.RISK_RESULT, ErrorCode.RISK_UPLOAD, ErrorCode.IMG_IN_SENSITIVE_INF -> {
                    analysis("AI扩图_成功率_安全过滤_失败")
                    ToastUtil.longCenter(com.sysalor.editor.R.string.lp1314)
                    hideLoading()
                    return@launch
                }
            }

            // On success, the source, mask and original bitmaps are saved as sibling files.
            // Non-VIP users are charged one use, and the result screen gets every path plus the
            // prompts and URI before this activity finishes.
            if (extendResultBean.errorCode == ErrorCode.SUCCESS) {
                val outputPath = newOutputPath(this@ExtendImageActivity)
                BitmapUtil.saveBitmap(sourceBmp, outputPath)
                val outputMaskPath = newOutputPath(this@ExtendImageActivity).removeSuffix(".jpg") + "_mask.jpg"
                BitmapUtil.saveBitmap(maskBmp, outputMaskPath)
                val oriPath = newOutputPath(this@ExtendImageActivity).removeSuffix(".jpg") + "_ori.jpg"
                BitmapUtil.saveBitmap(originalBitmap, oriPath)
                if (!BaseContext.isVip()) {
                    // The local count drops at once, and the service call that consumes the free
                    // use runs in its own coroutine.
                    freeTimes--
                    lifecycleScope.launch {
                        SubscriptionVipServiceWrap.consumeAiFreeTimes()
                    }
                }
                val intent = Intent(
                    this@ExtendImageActivity,
                    ExtendImageResultActivity::class.java
                ).apply {
                    putExtra("path", extendResultBean.contentPath)
                    putExtra("oriPath", oriPath)
                    putExtra("extendPath", outputPath)
                    putExtra("maskPath", outputMaskPath)
                    putExtra("negativeStr", negativeStr ?: "")
                    putExtra("positiveStr", positiveStr)
                    data = imageUri
                }
                startActivity(intent)
                this@ExtendImageActivity.finish()
            } else {
                hideLoading()
                JumpServiceImplWrap.showTipsDialog(
                    this@ExtendImageActivity,
                    getString(R.string.p204),
                    getString(R.string.vip_lib_retry),
                    "",
                    getString(R.string.app_cancel),
                    {
                        extendImage()
                    },
                    false
                )
            }
        }
    }

    /**
     * Called from inside extendJob, the cancel marks the running coroutine cancelled, and the
     * return@launch that follows ends it. Called from the loading back arrow, it aborts the
     * pending request.
     */
    private fun hideLoading() {
        extendJob?.cancel()
        binding?.processLoading?.cancelAnim()
        binding?.clProcessLoading?.visibility = View.GONE


    }

    /**
     * Cancels any in-flight request and empties the ad container before the base class tears down.
     */
    override fun onDestroy() {
        extendJob?.cancel()
        binding?.llAdContent?.removeAllViews()
        super.onDestroy()
    }
}
