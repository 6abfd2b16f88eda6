/*
 * Shows a non-cancelable dialog that pages through new-feature guide entries from funcBeans in an
 * auto-scrolling Banner, with a shared title, icon and try button that reflect the current page.
 * initView binds the views, hooks up the close and try buttons, builds the adapter over funcBeans
 * and configures the banner, and calls showPage(0) so the header is filled before any page change.
 * showPage rewrites the title, icon, functionId and button label for one entry, and the try button
 * later sends that functionId to HomeActivity. Lifecycle callbacks pause and release the GSY video
 * player, tear down the banner and clear binding, and any later showPage call then returns at
 * once.
 */
package com.prirara.retouch.ui.dialog.funguide

import adapter.NewFunGuideAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.model.NewFunGuidePageListener
import app.ui.LayoutBinding
import com.bumptech.glide.Glide
import com.sysalor.aiservice.util.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.bean.`fun`.NewFunGuideBean
import com.google.firebase.messaging.AppCallbacks
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.FuncBean
import com.prirara.retouch.repositorys.home.HomeRepository
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.base.BaseDialogFragment
import com.prirara.retouch.view.widget.RadiusCardView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.animation2.TaskRunnable
import views.ViewFinder
import helper.WindowHelper

class NewFunGuideDialog : BaseDialogFragment() {
    var binding: LayoutBinding? = null
    var bannerAdapter: NewFunGuideAdapter? = null
    /**
     * Stays "0" until showPage reaches an entry whose uri has the function prefix, and after that
     * keeps the last value set, even when a later page's uri lacks the prefix; the try button
     * sends whatever it holds.
     */
    var functionId = "0"
    /**
     * Passed to the adapter as a list reference, and its size is read once during banner setup, so
     * it should be filled before initView runs.
     */
    internal val funcBeans = arrayListOf<NewFunGuideBean>()
    /**
     * Reset at the start of every showPage call so a match on a previous page never carries over
     * to the button label.
     */
    private var hasMatchedFunction = false

    /**
     * Registered in a property initializer because the Activity Result API only accepts
     * registration before the fragment reaches STARTED.
     */
    private val functionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AppCallbacks<ActivityResult>(18))

    // 轮播的时间
    private val loopTime = 4000L

    /**
     * 主线程的消息处理器
     */
    private val taskHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 页面恢复时投递到主线程的任务
     */
    private val taskRunnable = TaskRunnable(this, 15)

    override fun initView(view: View?) {
        // Writes the current version code off the main thread under the guide's preference key,
        // concurrently with the view setup below.
        lifecycleScope.launch(Dispatchers.Default) {
            SPUtil.setSP(
                "sp_new_fun_guide_version_code",
                AppUtil.getAppVersionCode(App.getApp())
            )
        }
        analysis("新功能引导_页面打开")
        // 绑定布局中的控件，缺少必需控件时抛出异常
        this.binding = view?.let { rootView ->
            var id = R.id.banner
            // Each required view is looked up in turn, with id updated first, so a failed lookup
            // leaves run and the exception below names the id that was missing. cl_root and
            // cvVideo are only checked for presence and are not kept in the binding.
            run {
                val banner = ViewFinder.findChildViewById(id, rootView) as Banner<*, *>? ?: return@run
                id = R.id.btnTry
                val btnTry = ViewFinder.findChildViewById(id, rootView) as AppCompatTextView? ?: return@run
                id = R.id.cl_root
                ViewFinder.findChildViewById(id, rootView) as ConstraintLayout? ?: return@run
                id = R.id.cvVideo
                ViewFinder.findChildViewById(id, rootView) as RadiusCardView? ?: return@run
                id = R.id.ivClose
                val ivClose = ViewFinder.findChildViewById(id, rootView) as AppCompatImageView? ?: return@run
                id = R.id.ivIcon
                val ivIcon = ViewFinder.findChildViewById(id, rootView) as AppCompatImageView? ?: return@run
                id = R.id.tvTitle
                val tvTitle = ViewFinder.findChildViewById(id, rootView) as AppCompatTextView? ?: return@run
                // The root view must be a FrameLayout, or this cast throws ClassCastException
                // rather than the NullPointerException below.
                return@let LayoutBinding(rootView as FrameLayout, banner, btnTry, ivClose, ivIcon, tvTitle)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        // With both outside touch and back cancel turned off, only btnTry and ivClose can close
        // the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        binding?.btnTry?.setOnClickListener {
            analysis("新功能引导_即刻尝试_点击")
            dismiss()
            // functionId is read when the click happens, so it reflects the last page passed to
            // showPage.
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra("intent_function_id", functionId)
                putExtra("intent_is_function_guide", true)
            }
            activity?.startActivity(
                intent
            )
        }

        binding?.ivClose?.setOnClickListener { dismiss() }
        binding?.let { viewBinding ->
            this.bannerAdapter = activity?.let {
                NewFunGuideAdapter(it, funcBeans, binding!!, loopTime)
            }
            // Fills the title, icon and button for the first entry, since the banner itself only
            // draws page content.
            showPage(0)
            // The second setAdapter argument is true only with two or more entries, so a single
            // guide page does not loop. Indicators are 4 px-dimen bars that widen to 12 for the
            // selected page, 3 apart and 10 above the bottom.
            viewBinding.banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter, funcBeans.size > 1)
                .setLoopTime(loopTime)
                .setIndicator(RectangleIndicator(activity))
                .setIndicatorNormalColor(
                    resources.getColor(R.color.color_80FFFFFF, null)
                )
                .setIndicatorSelectedColor(resources.getColor(R.color.white, null))
                .setIndicatorNormalWidth(resources.getDimensionPixelSize(R.dimen.dp_4))
                .setIndicatorSelectedWidth(resources.getDimensionPixelSize(R.dimen.dp_12))
                .setIndicatorHeight(resources.getDimensionPixelSize(R.dimen.dp_4))
                .setIndicatorRadius(resources.getDimensionPixelSize(R.dimen.dp_4))
                .setIndicatorSpace(resources.getDimensionPixelSize(R.dimen.dp_3))
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        0, 0, 0,
                        resources.getDimensionPixelSize(R.dimen.dp_10)
                    )
                )
            viewBinding.banner.addOnPageChangeListener(NewFunGuidePageListener(this, viewBinding, false))
        }
    }

    override fun getLayoutId() = R.layout.dialog_new_fun_guide

    /**
     * Any of the guards below (binding gone after onDestroy, negative index, empty list, index
     * past the end) leaves the current views, functionId and label untouched.
     */
    internal fun showPage(index: Int) {
        val viewBinding = binding ?: return
        if (index < 0) return
        if (funcBeans.isEmpty()) return
        if (funcBeans.size <= index) return
        val bean = funcBeans[index]
        viewBinding.tvTitle.text = bean.title
        Glide.with(this)
            .load(bean.icon)
            .placeholder(R.drawable.ic_new_fun_icon)
            .error(R.drawable.ic_new_fun_icon)
            .into(viewBinding.ivIcon)
        // Cleared before the uri check so a page without a matching function always gets the
        // settings_10 label.
        hasMatchedFunction = false
        if (bean.uri.isNotEmpty()) {
            if (bean.uri.startsWith("retouch://retouch.com/function?type=")) {
                val functionType = bean.uri.substring(36)
                functionId = functionType
                // 功能入口
                HomeRepository.instance.value
                // Built afresh on every call only to test whether functionId names one of these
                // function types; the list is not kept after this method returns.
                val dataList = arrayListOf<FuncBean>()
                dataList.add(FuncBean(R.drawable.pic_remove_object, R.raw.lottie_remove, App.getApp().getString(R.string.a281), false, 1))
                dataList.add(FuncBean(R.drawable.pic_expand_image, R.raw.lottie_expand, App.getApp().getString(R.string.lp1202), false, 12))
                dataList.add(FuncBean(R.drawable.pic_part_editor, R.raw.lottie_local_edit, App.getApp().getString(R.string.lp1281), true, 13))
                dataList.add(FuncBean(R.drawable.pic_blur_image, R.raw.lottie_blur, App.getApp().getString(R.string.p160), false, 7))
                dataList.add(FuncBean(R.drawable.pic_enhance, R.raw.lottie_enhance, App.getApp().getString(R.string.p221), false, 8))
                dataList.add(FuncBean(R.drawable.pic_decratch, R.raw.lottie_decratch, App.getApp().getString(R.string.lp1063), false, 11))
                dataList.add(FuncBean(R.drawable.pic_blemish_remove, R.raw.lottie_blemish, App.getApp().getString(R.string.blemish_remover), false, 5))
                dataList.add(FuncBean(R.drawable.pic_replace_bg, R.raw.lottie_replace_bg, App.getApp().getString(R.string.a218), false, 2))
                dataList.add(FuncBean(R.drawable.pic_colorize, R.raw.lottie_colorize, App.getApp().getString(R.string.p466), false, 9))
                dataList.add(FuncBean(R.drawable.pic_ps, R.raw.lottie_paste, App.getApp().getString(R.string.a289), false, 4))
                dataList.add(FuncBean(R.drawable.pic_rectification, R.raw.lottie_rectification, App.getApp().getString(R.string.p479), false, 10))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.a147), false, 3))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.p475), false, 14))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.p136), false, 15))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.simple_spiral_contrast), false, 16))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.radical_contrast), false, 17))
                dataList.add(FuncBean(R.drawable.pic_clone_stamp, R.raw.lottie_clone, App.getApp().getString(R.string.simple_double_exposure_contrast), false, 18))
                dataList.add(FuncBean(R.drawable.pic_edit_image, 0, App.getApp().getString(R.string.a196), false, 6))
                // The loop keeps going after a hit, so with duplicate types the result is the
                // same: any match sets the flag. For "12", the expand-image entry matches.
                dataList.forEach {
                    if (it.funcType == functionId.toInt()) {
                        hasMatchedFunction = true
                    }
                }
            }
        }
        // 当前功能在功能列表中时，更改按钮文案
        if (hasMatchedFunction) {
            viewBinding.btnTry.setText(R.string.p289)
        } else {
            viewBinding.btnTry.setText(R.string.settings_10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Video release and banner teardown happen before binding is cleared, because the banner
        // is reached through binding.
        GSYVideoManager.releaseAllVideos()
        binding?.banner?.destroy()
        // Clearing binding makes later showPage calls return early instead of touching views that
        // belong to a destroyed fragment.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Logged on every dismissal, whether it came from the close button or the try button.
        analysis("新功能引导_页面关闭")
    }

    override fun onPause() {
        super.onPause()
        // Pauses any playing video whenever the fragment leaves the foreground.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posted rather than run directly, so taskRunnable runs on a later main-loop pass after
        // onResume returns.
        taskHandler.post(taskRunnable)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Applied in onStart because the dialog's window exists only once the dialog has been
            // created.
            WindowHelper.applyWindow(0, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

// The guide's binding (LayoutBinding kind 2) keeps the try button in third, the close button in
// second, the icon in first and the title in fourth.
private val LayoutBinding.btnTry get() = third as AppCompatTextView
private val LayoutBinding.ivClose get() = second as AppCompatImageView
private val LayoutBinding.ivIcon get() = first as AppCompatImageView
private val LayoutBinding.tvTitle get() = fourth as AppCompatTextView
