/*
 * Loads the picture named by the host activity's intent into an editor view, lets the user paint
 * or erase a mask over it, and sends the picture, the mask and a typed prompt to a remote AI edit
 * service whose result replaces the layer's picture. Setup runs in initView, which wires the
 * buttons, starts the free-use count query and loads the picture in a coroutine, after which
 * updateUI binds localLayer and addStepItem records the first undo step. Most handlers go through
 * the shared nullable fields binding, editorView and localLayer, so actions taken before loading
 * or after the view is destroyed do nothing. For non-VIP users, freeTimes gates generation: at
 * zero they are sent to a paywall, and returning from it with RESULT_OK refreshes the count.
 */
package com.sysalor.editor.fragment.localedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.service.EnergyService
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.addTextChangeListener
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentLocalEditBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.LocalEditLayer
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own click listener, so every button goes through the one onClick, which dispatches
 * on view id.
 */
class LocalEditFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Takes no arguments; the picture to edit comes from the host activity's intent data, read
         * in initView.
         */
        fun newInstance(): LocalEditFragment {
            val fragment = LocalEditFragment()
            return fragment
        }
    }

    internal var editorView: EditorView? = null
    /**
     * Stays null until updateUI runs after the picture is decoded, and the calls made on it are
     * null-safe, so drawing, seek bar and compare actions before then have no effect.
     */
    internal var localLayer: LocalEditLayer? = null

    /**
     * Sits under the app's private files directory, and onDestroyView deletes this whole
     * directory.
     */
    private val projectDir = EditorLib.getContext().getFilesDir().getAbsolutePath() + "/project-local-edit/"
    /**
     * Fixed when the fragment is built from the current time in milliseconds, so every export from
     * one instance writes the same file.
     */
    internal val projectPath = projectDir + System.currentTimeMillis()

    internal var binding: EFragmentLocalEditBinding? = null
    internal var processJob: Job? = null

    internal var imageUri: Uri? = null
    internal var sourceBitmap: Bitmap? = null

    /**
     * Set only from the server's free_count value and lowered by one after each non-VIP success;
     * while it is zero or less, a non-VIP generate tap opens the paywall instead.
     */
    internal var freeTimes = 0 //免费使用增图片编辑的次数

    override fun getLayoutId(): Int = R.layout.e_fragment_local_edit

    override fun initView(rootView: View) {
        binding = EFragmentLocalEditBinding.bind(rootView)

        context?.analysis(
            R.string.anal_local_edit,
            R.string.anal_edit_photo,
            R.string.anal_page_open
        )

        // Until this query answers, freeTimes stays 0, so a non-VIP user who taps generate right
        // away is sent to the paywall.
        lifecycleScope.launch {
            initFreeTimesInternal()
        }

        binding?.processLoading?.let {
            lifecycle.addObserver(it)
            // The "30" shown here and the 30000 ms passed to start in showProcessLoading go
            // together; change them in step.
            it.setMessage(getString(R.string.z142, "30"))
            it.setSubTitleMessage(getString(R.string.z121,getString(R.string.app_name)))
        }
        binding?.ivClose?.setOnClickListener(this)
        binding?.ivExport?.setOnClickListener(this)
        binding?.ivUndo?.setOnClickListener(this)
        binding?.ivRedo?.setOnClickListener(this)
        binding?.ivTutorial?.setOnClickListener(this)
        binding?.ivDraw?.setOnClickListener(this)
        binding?.ivEraser?.setOnClickListener(this)
        binding?.ivClear?.setOnClickListener(this)
        binding?.clGenerate?.setOnClickListener(this)

        // This only selects the draw icon, since no layer exists yet. updateUI selects draw again
        // once the layer is there, so draw mode reaches the layer.
        binding?.ivDraw?.performClick()

        binding?.etPrompt?.addTextChangeListener(LengthCounterListener(this))

        // Holding the compare button hides the result bitmap and releasing it shows the result
        // again; returning true consumes ACTION_DOWN, and without that the view would not receive
        // the later UP or CANCEL.
        binding?.ivCompare?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> localLayer?.setShowResultBitmap(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> localLayer?.setShowResultBitmap(
                        true
                    )
                }
                return true
            }
        })

        // With no data URI, or with the fragment detached, the host activity is finished rather
        // than showing an empty editor.
        val intent = activity?.intent
        imageUri = intent?.data
        val activity = getActivity()
        if (imageUri != null && activity != null) {
            lifecycleScope.launch {
                initEditorView(activity)
            }
        } else {
            getActivity()?.finish()
        }

        // Seek bar progress is used directly as the brush width, and refresh redraws the layer
        // with it.
        binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progressInt: Int, fromUser: Boolean) {
                val progress = progressInt.toFloat()
                localLayer?.lineSize = progress
                localLayer?.refresh()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {

            }

        })
        // Falls back to 80 when localLayer is not set yet.
        binding?.seekBar?.setProgress(localLayer?.lineSize ?: 80f)
    }

    /**
     * Decodes on the IO dispatcher and returns silently if the stream cannot be opened or decoded,
     * which leaves the editor empty. addLayer must come before updateUI, because updateUI reads
     * the first layer, and addStepItem then records the freshly loaded picture as the first undo
     * state.
     */
    private suspend fun initEditorViewInternal(activity: FragmentActivity) {
        editorView = binding?.editorView
        val uri = imageUri ?: return

        val bgBitmap = withContext(Dispatchers.IO) {
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } ?: return
        sourceBitmap = bgBitmap

        val cutoutLayer =
            LocalEditLayer(binding?.editorView ?: return, bgBitmap).init()

        editorView?.addLayer(cutoutLayer)
        updateUI()
        addStepItem()
    }

    // Takes the first layer of the editor as the layer being edited and switches to drawing
    internal fun updateUI() {
        // The safe cast gives null when the first layer is not a LocalEditLayer, and all later
        // uses then do nothing.
        localLayer = editorView?.layers?.get(0) as? LocalEditLayer
        binding?.ivDraw?.isSelected = true
        binding?.ivEraser?.isSelected = false
        localLayer?.setFuncMode(35)
    }

    /**
     * Runs the snapshot on the IO dispatcher; it is called after the first load and after each
     * successful generation, so those are the states undo and redo move between.
     */
    internal fun addStepItem() {
        val editor = editorView ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            editor.addStepItem(editor.layers, false)
        }
    }

    /**
     * Performs the same query as refreshTimesInternal but leaves the views alone; the callback
     * resumes once, with the body on SUCCESS and with null for any other code.
     */
    private suspend fun initFreeTimesInternal() {
        val id = context?.let { AIServiceLib.login(it) } ?: ""
        val body = suspendCancellableCoroutine<Map<String, Any?>?> {
            AIServiceLib.getFreeCount(EnergyService.SERVICE_CODE_AI_ERASE, id) { code, body ->
                when (code) {
                    ErrorCode.SUCCESS -> it.resume(body)
                    else -> it.resume(null)
                }
            }
        }
        (body?.get("model_0001-0001-0002") as? Map<String, Any?>?)?.let {
            freeTimes = it["free_count"] as Int
        }
    }

    /**
     * VIP users get no counter and no generate spinner; everyone else gets a fresh server query.
     */
    fun refreshFreeTimes() {
        if (BaseContext.isVip()) {
            binding?.tvFreeTimes?.visibility = View.INVISIBLE
            binding?.clGenerateLoading?.visibility = View.GONE
        } else {
            lifecycleScope.launch {
                refreshTimesInternal()
            }
        }
    }

    private suspend fun refreshTimesInternal() {
        val id = context?.let { AIServiceLib.login(it) } ?: ""
        val body = suspendCancellableCoroutine<Map<String, Any?>?> {
            AIServiceLib.getFreeCount(EnergyService.SERVICE_CODE_AI_ERASE, id) { code, body ->
                when (code) {
                    ErrorCode.SUCCESS -> it.resume(body)
                    else -> it.resume(null)
                }
            }
        }
        (body?.get("model_0001-0001-0002") as? Map<String, Any?>?)?.let {
            freeTimes = it["free_count"] as Int
            // For example, a free_count of 2 shows the z79 text filled with 2, while 0 hides the
            // counter completely.
            if (freeTimes > 0) {
                binding?.tvFreeTimes?.visibility = View.VISIBLE
                binding?.tvFreeTimes?.text = getString(R.string.z79, freeTimes)
            } else {
                binding?.tvFreeTimes?.visibility = View.GONE
            }
        }
    }

    private fun showProcessLoading() {
        binding?.clProcessLoading?.visibility = View.VISIBLE
        binding?.processLoading?.start(30000L)
    }

    internal fun hideProcessLoading() {
        binding?.processLoading?.cancelAnim()
        binding?.clProcessLoading?.visibility = View.GONE
    }

    /**
     * These three codes count as a content-safety rejection, which generateInternal reports with
     * its own toast and analytics event before the generic error check.
     */
    private fun isRisk(code: Int): Boolean {
        return code == ErrorCode.RISK_RESULT || code == ErrorCode.RISK_UPLOAD || code == ErrorCode.IMG_IN_SENSITIVE_INF
    }

    /**
     * A failed identification resumes with an empty string, which makes generateInternal skip
     * translation; the client is closed on completion in either case.
     */
    private suspend fun getLanguageCode(text: String): String = suspendCoroutine { continuation ->
        val client = LanguageIdentification.getClient()
        client.identifyLanguage(text)
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resume("") }
            .addOnCompleteListener { client.close() }
    }

    internal fun showLocalEditTutorial() {
        TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialAIRetouching")
    }

    /**
     * Called from loadData; it shows the same tutorial as the tutorial button.
     */
    private fun firstUseLocalEditTutorial() {
        showLocalEditTutorial()
    }

    /**
     * 10002 is the request code passed when the paywall opens from the generate button, so a
     * successful return re-reads the VIP and free-use state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == 10002 -> {
                refreshFreeTimes()
            }
        }
    }

    /**
     * Leaves only when the exit dialog is confirmed; the empty second callback keeps the user on
     * the screen.
     */
    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(
            childFragmentManager,
            getString(R.string.exit_tips),
            false,
            {
                super.onBackPressed()
            },
            {
            }
        )
    }

    override fun onClick(v: View?) {
        // Repeat taps on the same view within 500 ms are dropped; a null view is keyed as id 0.
        if (ClickUtil.isFastDoubleClick(v?.id ?: 0, 500)) {
            return
        }

        //正在绘制时，不处理其他事件
        if (editorView?.touching ?: false) {
            return
        }

        when (v?.id) {
            R.id.iv_close -> {
                this.onBackPressed()
            }

            R.id.iv_tutorial -> {
                TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialAIRetouching")
            }

            // Export needs the layer's bitmap and an attached activity, and an unmodified editor
            // only shows a toast; a null editorView is not equal to false, so it does not block
            // export.
            R.id.iv_export -> {
                context?.analysis("AI修图_编辑照片_导出_点击")

                val cutoutLayer = localLayer ?: return
                val bitmap = cutoutLayer.bitmap ?: return
                val activity = getActivity()
                if (activity == null) {
                    return
                }

                if (editorView?.isModified == false) {
                    ToastUtil.longCenter(R.string.lp1282)
                    return
                }

                // The screen is opened with startActivity, so the picture is saved over its source
                // and exported (on IO) rather than handed back as a result.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        exportLocalEdit(activity, bitmap)
                    }
                }
            }

            R.id.iv_undo -> {
                //显示loading
                //开始undo
                //loading消失
                //view可以继续刷新
                if (editorView?.undo() == -1) {
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    binding?.ivUndo?.postDelayed({
                        binding?.viewLoading?.root?.visibility = View.GONE
                        localLayer?.refresh()
                    }, 1000)
                } else {
                    binding?.viewLoading?.root?.visibility = View.GONE
                }
            }

            R.id.iv_redo -> {
                //显示loading
                //开始redo
                //loading消失
                //view可以继续刷新
                if (editorView?.redo() == -1) {
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    binding?.ivRedo?.postDelayed({
                        binding?.viewLoading?.root?.visibility = View.GONE
                        localLayer?.refresh()
                    }, 1000)
                } else {
                    binding?.viewLoading?.root?.visibility = View.GONE
                }
            }

            R.id.iv_clear -> {
                // Empties only the prompt; the painted mask stays.
                binding?.etPrompt?.setText("")
            }
            // Draw and eraser are mutually exclusive selections that switch the layer between
            // function modes 35 and 36.
            R.id.iv_draw -> {
                binding?.ivDraw?.isSelected = true
                binding?.ivEraser?.isSelected = false
                localLayer?.setFuncMode(35)

            }
            R.id.iv_eraser -> {
                binding?.ivDraw?.isSelected = false
                binding?.ivEraser?.isSelected = true
                localLayer?.setFuncMode(36)
            }
            R.id.cl_generate -> {
                KeyboardUtil().hideSoftKeyboard(getActivity())
                context?.analysis("AI修图_编辑照片_生成_点击")
                // For example, a non-VIP user with freeTimes 0 goes to the paywall with request
                // code 10002, while a VIP user generates whatever the count.
                if (BaseContext.isVip().not() && freeTimes <= 0) {
                    SubscriptionVipServiceWrap.toVipPropagandaActivityForResult(
                        this,
                        10175,
                        10002
                    )
                    return
                }

                // Keeps a handle to the running generation; being in lifecycleScope, it ends with
                // the fragment's lifecycle.
                processJob = lifecycleScope.launch {
                    generateInternal()
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG to projectPath, creating the directory first, then on the main
     * thread hands the file URI back as RESULT_OK and finishes the activity.
     */
    private suspend fun exportBitmapInternal(activity: FragmentActivity, bitmap: Bitmap) {
        val file = File(projectPath)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        withContext(Dispatchers.Main) {
            activity.setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            activity.finish()
        }
    }

    /**
     * The mask and the prompt are checked before the loading overlay appears, so those early exits
     * need no hide; every return after showProcessLoading calls hideProcessLoading.
     */
    private suspend fun generateInternal() {
        val bitmap: Bitmap = localLayer?.bitmap ?: return
        val mask = withContext(Dispatchers.IO) {
            maskBitmap()
        }
        if (mask == null) {
            ToastUtil.longCenter(R.string.lp1284)
            return
        }
        val text: CharSequence = binding?.etPrompt?.text ?: ""
        if (text.isEmpty()) {
            ToastUtil.longCenter(R.string.lp1283)
            return
        }
        showProcessLoading()
        var prompt = text.toString()
        val languageCode = getLanguageCode(prompt)
        // Translation runs only when a language was identified; if it fails, the prompt is sent as
        // typed.
        if (languageCode.isNotEmpty()) {
            // The prompt is sent in English
            val translateResult = EnergyService.translate(prompt, languageCode, "en")
            prompt = if (translateResult.errorCode == ErrorCode.SUCCESS) translateResult.data else prompt
        }
        val options = AiServiceOptions(
            AIServiceLib.isVip,
            "AI修图_成功率_图片上传",
            "AI修图_成功率_图片上传成功",
            "AI修图_成功率_上传失败",
            "AI修图_存储桶_开始上传",
            "AI修图_存储桶_上传成功",
            "AI修图_存储桶_上传失败",
            "AI修图_成功率_服务器完成",
            "AI修图_成功率_成功",
            null,
            "AI修图_成功率_超时退出",
            "AI修图",
            "AI修图_成功率_失败",
            60000L
        )
        val aiServiceResultBean = EnergyService.localEdit(bitmap, mask, prompt, options = options)
        // Results are checked in a fixed order, timeout first, then content risk, then any other
        // non-success, and each gets its own toast and stops before the layer is touched.
        if (aiServiceResultBean.errorCode == ErrorCode.TIME_OUT) {
            hideProcessLoading()
            ToastUtil.longCenter(R.string.lp1206)
            return
        }
        if (isRisk(aiServiceResultBean.errorCode)) {
            context?.analysis("AI修图_成功率_安全过滤_失败")
            ToastUtil.longCenter(R.string.lp1314)
            hideProcessLoading()
            return
        }
        if (aiServiceResultBean.errorCode != ErrorCode.SUCCESS) {
            ToastUtil.longCenter(R.string.request_exception)
            hideProcessLoading()
            return
        }
        val bmp = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(aiServiceResultBean.contentPath)
        }
        // The local decrement covers the wait until refreshFreeTimes, a few lines down, replaces
        // freeTimes with the server's count.
        if (!BaseContext.isVip()) {
            withContext(Dispatchers.IO) {
                freeTimes--
            }
        }
        // After a success, the mask and prompt are cleared, the picture is replaced, the counter
        // is refreshed, a new undo step is recorded, and the overlay is hidden last.
        localLayer?.clearMask()
        binding?.etPrompt?.setText("")
        localLayer?.updateBitmap(bmp)
        refreshFreeTimes()
        addStepItem()
        hideProcessLoading()
    }

    /**
     * The delete runs in GlobalScope, so it is not cancelled with the fragment; nulling binding
     * makes pending coroutines and delayed posts find no views and do nothing.
     */
    override fun onDestroyView() {
        GlobalScope.launch {
            FileUtil.deleteDir(File(projectDir), false)
        }
        binding = null
        editorView?.release()
        super.onDestroyView()
    }

    /**
     * Shows the tutorial each time loadData runs.
     */
    override fun loadData() {
        lifecycleScope.launch {
            firstUseLocalEditTutorial()
        }
    }
}
