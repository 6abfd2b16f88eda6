/*
 * Shows the edited image from BitmapCache.outputBitmap and lets the user choose an output format
 * and a quality step before exporting it. onCreate logs analytics, reads the bitmap and its size,
 * derives sizeLevel from the pixel count, then wires the buttons in initView, which also picks
 * default choices. The format and quality buttons write the shared fields format and quality, and
 * handlerType turns quality into the code passed to save or enhance. save writes the bitmap
 * locally, scaled or not, while enhance sends it to the AI upscaling service and copies the
 * returned file. Both then close this page, open HomeActivity and ask each registered listener to
 * show its rating page.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysalor.editor.cache.BitmapCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.util.copyImageToPublicDirectory
import com.sysalor.common.util.saveImageToExternalPublicDirectory
import com.sysalor.common.util.stringToFormat
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.ui.dialog.ExportLoadingDialog
import app.ui.ActivityExportBinding
import app.retouch.contract.ActivityIntentContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it and again after onDestroy, so every access goes through a
     * safe call.
     */
    internal var binding: ActivityExportBinding? = null
    /**
     * Read from the intent extra with a default of 0, and used only to build the analytics key
     * through AnalyticsMap.from.
     */
    internal var clickPosition = 0
    internal var bitmap: Bitmap? = null
    /**
     * Holds the enum name, which stringToFormat turns back into a format; initView's click on
     * formatJpgText replaces this PNG start value with JPEG at once.
     */
    internal var format = Bitmap.CompressFormat.PNG.name
    /**
     * The fallback sizes apply only until onCreate copies the bitmap's own width and height here.
     */
    private var width = 1080
    private var height = 1920
    /**
     * Set only after a successful enhance, to the content path the service returned.
     */
    private var resultPath = ""
    /**
     * Pixel count band of the image: 0 below 1920*1080, 2 above 2160*2160, otherwise 1.
     */
    internal var sizeLevel = 0
    /**
     * Read only through handlerType, where 0, 1 and 2 each map to a code and any other value maps
     * to "0".
     */
    internal var quality = 1

    internal var analysisBean: EditorAnalysisBean? = null

    /**
     * Opens HomeActivity through the contract built with 4; the result callback is empty, so
     * nothing comes back to this page.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityIntentContract(4).apply { targetActivity = HomeActivity::class.java }) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        clickPosition = intent.getIntExtra("intent_click_position", 0)
        analysisBean =
            intent.getSerializableExtra("selectType") as EditorAnalysisBean?

        analysisBean?.let {
            // Each non-empty material name logs one event, pairing its category string with the
            // export page start label.
            if (!TextUtils.isEmpty(it.analysisAtmosphere)) {
                analysis(
                    this,
                    getString(R.string.anal_edit_material),
                    getString(R.string.anal_atmosphere),
                    it.analysisAtmosphere,
                    getString(R.string.anal_export_page_start)
                )
            }

            if (!TextUtils.isEmpty(it.analysisFilter)) {
                analysis(
                    this,
                    getString(R.string.anal_edit_material),
                    getString(R.string.anal_filter),
                    it.analysisFilter,
                    getString(R.string.anal_export_page_start)
                )
            }

            if (!TextUtils.isEmpty(it.analysisFrame)) {
                analysis(
                    this,
                    getString(R.string.anal_edit_material),
                    getString(R.string.anal_frame),
                    it.analysisFrame,
                    getString(R.string.anal_export_page_start)
                )
            }

            if (!TextUtils.isEmpty(it.analysisReplaceSky)) {
                analysis(
                    this,
                    getString(R.string.anal_edit_material),
                    getString(R.string.anal_replace_sky1),
                    it.analysisReplaceSky,
                    getString(R.string.anal_export_page_start)
                )
            }
        }

        // Logs the page start under the key derived from the entry position.
        analysis(
            this@ExportActivity,
            AnalyticsMap.from(clickPosition),
            R.string.anal_export_page_start.resToString()
        )

        analysis(this, R.string.anal_export_2)

        // Any exception in this block, including the one thrown for a missing bitmap, is printed
        // and ends the activity, so initView and the image load run only with a bitmap.
        kotlin.runCatching {
            bitmap = BitmapCache.outputBitmap
            bitmap ?: throw Exception("bitmap is invalid")
            width = bitmap?.width ?: width
            height = bitmap?.height ?: height
            // For example, 720x1280 gives 921600 pixels and level 0, 1080x1920 equals 1920*1080
            // and gives level 1, and 3000x2000 gives 6000000, above 4665600, so level 2.
            sizeLevel = when {
                width * height < 1920 * 1080 -> 0
                width * height > 2160 * 2160 -> 2
                else -> 1
            }

            initView()

            binding?.imageView?.let {
                // With both caches off, every load reads BitmapCache.outputBitmap afresh.
                Glide.with(this)
                    .load(BitmapCache.outputBitmap)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(it)
            }
        }.onFailure {
            it.printStackTrace()
            finish()
        }
    }

    /**
     * Wires every button, sets JPEG as the default format, then picks a default quality from the
     * image size and today's stored record.
     */
    private fun initView() {
        binding?.closeIcon?.setOnClickListener {
            finish()
        }
        // Icon and text behave alike; each helper marks the tapped view selected among its group's
        // children and clears all the others.
        binding?.formatJpgIcon?.setOnClickListener {
            selectFormat(it)
            selectFormatStyle(it)
            format = Bitmap.CompressFormat.JPEG.name
        }
        binding?.formatJpgText?.setOnClickListener {
            selectFormat(it)
            selectFormatStyle(it)
            format = Bitmap.CompressFormat.JPEG.name
        }
        binding?.formatPngIcon?.setOnClickListener {
            selectFormat(it)
            selectFormatStyle(it)
            format = Bitmap.CompressFormat.PNG.name
        }
        binding?.formatPngText?.setOnClickListener {
            selectFormat(it)
            selectFormatStyle(it)
            format = Bitmap.CompressFormat.PNG.name
        }
        // quality counts the steps above the image's own size level
        binding?.sizeHigh?.setOnClickListener {
            selectQuality(it)
            selectQualitySize(it)
            // With sizeLevel 0 this gives 2, later "-2"; with sizeLevel 1 it gives 1, "-1"; with
            // sizeLevel 2 it gives 0, "0".
            quality = 2 - sizeLevel
        }
        // The text labels forward to their size button, so quality is computed in one place only.
        binding?.qualityHighText?.setOnClickListener {
            binding?.sizeHigh?.performClick()
        }
        binding?.sizeMid?.setOnClickListener {
            selectQuality(it)
            selectQualitySize(it)
            quality = 1 - sizeLevel
        }
        binding?.qualityMediumText?.setOnClickListener {
            binding?.sizeMid?.performClick()
        }
        binding?.sizeLow?.setOnClickListener {
            selectQuality(it)
            selectQualitySize(it)
            // Low always means 0, which handlerType turns into "0", a local save at the image's
            // own size.
            quality = 0
        }
        binding?.qualityLowText?.setOnClickListener {
            binding?.sizeLow?.performClick()
        }
        binding?.exportText?.setOnClickListener {
            // VIP users and the "0" code save locally; any other user asking for "-1" or "-2" goes
            // through the upscaling service.
            if (App.instance.isVipUser() || handlerType == "0") {
                save(handlerType)
            } else {
                enhance(handlerType)
            }
        }

        binding?.formatJpgText?.performClick()

        lifecycleScope.launch {
            val todayData = withContext(Dispatchers.IO) {
                AppDataInfoManager.instance.getTodayData()
            }
            // True when there is no record for today or its flag is still below 1, meaning no
            // default resolution has been chosen today.
            val isTodayFirst = (todayData?.exportResolutionRatioSelect ?: 0) < 1

            // An image of exactly 1920*1080 pixels matches this block and the next one, so the
            // next block's click is the one that stays.
            if (width * height <= 1920 * 1080) {
                binding?.qualityLowIcon?.isGone = true
                binding?.qualityMediumIcon?.isVisible = true
                binding?.sizeHint?.isVisible = true
                if (isTodayFirst) {
                    binding?.sizeMid?.performClick()
                } else {
                    binding?.sizeLow?.performClick()
                }
            }

            // Pixel counts from 1920*1080 up to but not including 2160*2160.
            if (width * height in (1920 * 1080) until (2160 * 2160)) {
                binding?.qualityLowIcon?.isGone = true
                binding?.qualityMediumIcon?.isGone = true
                binding?.sizeHint?.isVisible = true
                if (isTodayFirst) {
                    binding?.sizeHigh?.performClick()
                } else {
                    binding?.sizeMid?.performClick()
                }
            }

            // The largest images always default to the high button, whatever today's flag says.
            if (width * height >= 2160 * 2160) {
                binding?.qualityLowIcon?.isGone = true
                binding?.qualityMediumIcon?.isGone = true
                binding?.sizeHint?.isGone = true
                binding?.sizeHigh?.performClick()
            }

            // The flag is stored only after the defaults are chosen, so later visits on the same
            // day get the lower default.
            withContext(Dispatchers.IO) {
                if (isTodayFirst) {
                    todayData?.let {
                        it.exportResolutionRatioSelect = 1
                        AppDataInfoManager.instance.insertAppData(it)
                    }
                }
            }
        }
    }

    /**
     * This and the three helpers below each handle one view group the same way, so a tap must call
     * all the helpers for its groups.
     */
    internal fun selectFormat(view: View?) {
        // Only the given view stays selected among the group's children.
        binding?.formatSelect?.forEach {
            it.isSelected = it == view
        }
    }

    internal fun selectFormatStyle(view: View?) {
        binding?.formatStyle?.forEach {
            it.isSelected = it == view
        }
    }

    internal fun selectQuality(view: View?) {
        binding?.qualitySelect?.forEach {
            it.isSelected = it == view
        }
    }

    internal fun selectQualitySize(view: View?) {
        binding?.qualitySize?.forEach {
            it.isSelected = it == view
        }
    }

    /**
     * Maps quality to the code that save and enhance switch on.
     */
    private val handlerType: String
        get() = when (quality) {
            0 -> "0"
            1 -> "-1"
            2 -> "-2"
            else -> "0"
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 6777 from a user who is now VIP starts upscaling,
        // after relabeling the export text.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                6777 -> {
                    if (App.instance.isVipUser()) {
                        binding?.exportText?.text = getString(R.string.collage_a11)
                        enhance(handlerType)
                    }
                }
            }
        }
    }

    /**
     * Scaling and writing run on the IO dispatcher; the toast, finish and navigation wait for them
     * on the main thread.
     */
    internal fun save(handlerType: String) {
        bitmap?.let {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    var result: Bitmap? = it

                    // Any code other than "-1" or "-2" keeps the bitmap as it is.
                    when (handlerType) {
                        "-1" -> {
                            result = BitmapUtil.scaleBitmap(it, 1080, 1920)
                        }

                        "-2" -> {
                            result = BitmapUtil.scaleBitmap(it, 2160, 2160)
                        }
                    }
                    if (result != null) {
                        // Writes the image at quality 100 in the chosen format.
                        saveImageToExternalPublicDirectory(
                            this@ExportActivity,
                            "DCIM/ImageX/MyWorks",
                            result,
                            stringToFormat(format),
                            100
                        )
                    }
                }
                ToastUtil.shortTop(R.string.a189)
                finish()
                resultLauncher.launch("")
                // Every registered listener is cast to HomeActivity, so each must be one.
                ActivityListenerManager.listeners.forEach {
                    (it as HomeActivity).showRatingPage()
                }
            }
        }
    }

    /**
     * Shows a loading dialog whose cancel button cancels this job, then runs the upscaling call
     * and copies its result to the public directory.
     */
    internal fun enhance(handlerType: String) {
        bitmap?.let {
            // Kept in a field so the dialog's cancel button and onDestroy can both cancel it.
            enhanceJob = launch {
                val dialog = ExportLoadingDialog()
                dialog.viewModel = {
                    when (it) {
                        R.id.tv_cancel -> {
                            analysis(
                                this@ExportActivity,
                                R.string.anal_export,
                                R.string.anal_export_enhance_cancel
                            )
                            enhanceJob?.cancel()
                        }
                    }
                }
                dialog.show(supportFragmentManager, "ExportLoadingDialog")

                val result = AIServiceLib.energyService.energyEnhance(
                    it, handlerType,
                    options = AiServiceOptions(
                        false,
                        startServiceAnal = "导出_超分_成功率_图片上传",
                        uploadSuccessAnal = "导出_超分_成功率_图片上传成功",
                        successGetResultAnal = "导出_超分_成功率_服务器完成",
                        timeoutAnal = "导出_超分_成功率_超时退出",
                        jobTimePrefixAnal = "导出_超分",
                    )
                )
                // No result, or an empty content path even with the error code SUCCESS, is a failure.
                // The dialog stays open with its failure status.
                if (result == null || result.errorCode != ErrorCode.SUCCESS || result.contentPath.isEmpty()) {
                    // The upscaling has failed.
                    dialog.setStatus()
                    analysis(
                        this@ExportActivity,
                        R.string.anal_export,
                        R.string.anal_enhance_1,
                        R.string.anal_export_enhance_fail
                    )
                    return@launch
                }
                analysis(
                    this@ExportActivity,
                    R.string.anal_export,
                    R.string.anal_enhance_1,
                    R.string.anal_export_enhance_success
                )
                resultPath = result.contentPath
                withContext(Dispatchers.IO) {
                    // The file at the returned path is copied in the format the user chose, on the
                    // IO dispatcher.
                    copyImageToPublicDirectory(this@ExportActivity, resultPath, format)
                }
                // The dialog is dismissed only on success, after the copy finishes.
                dialog.dismiss()
                ToastUtil.shortTop(R.string.a189)
                finish()
                resultLauncher.launch("")
                ActivityListenerManager.listeners.forEach {
                    (it as HomeActivity).showRatingPage()
                }
            }
        }
    }

    /**
     * Cancels any running upscaling so its code does not finish or navigate after the page is
     * gone, and drops the binding.
     */
    override fun onDestroy() {
        enhanceJob?.cancel()
        binding = null
        super.onDestroy()
    }

    private var enhanceJob: Job? = null
}
