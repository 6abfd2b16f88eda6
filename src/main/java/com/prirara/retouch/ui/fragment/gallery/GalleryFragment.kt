/*
 * Shows a paged three-column grid of images from one folder, under a header card that shows
 * free-plan usage, a no-network retry panel or a VIP state. initView builds the binding by hand
 * from the root view, wires the listeners and LiveData observers, and loads page 0 through
 * GalleryLoader, querying on the IO scheduler and handling results on the main thread. Tapping an
 * image shows the loading overlay, then either creates a project workspace at once for VIP users
 * or checks the free plan first, and passes a non-null workspace path to onItemSelectedCallback.
 * Free-plan changes arrive from FreePlanViewModel LiveData, choose a network state through
 * switchVipInfoContent and restyle the count text. A connectivity receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.ConnectivityManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelpers
import app.ui.LayoutBinding
import bindings.NoNetBinding
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.common.view.NestedScrollableHost
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.databinding.EViewLoadingBinding
import com.sysalor.router.launcher.contractInputValues
import com.prirara.retouch.R
import com.prirara.retouch.adapter.gallery.GalleryImageAdapter
import com.prirara.retouch.bean.gallery.GalleryImage
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.project.ProjectWorkspace
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.service.NetworkConnectChangedReceiver
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.prirara.retouch.ui.activity.vip.VipPromotionActivity
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.viewmodels.home.HomeFragmentViewModel
import com.prirara.retouch.viewmodels.home.HomeViewModel
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import app.retouch.contract.ActivityIntentContract
import freeplan.FreePlanBinding
import gallery.query.GalleryLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.debug.LoggerHolder as LogConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import views.ViewFinder
import viewmodel.EditorViewModel
import vipcontent.VipContentBinding

class GalleryFragment : BaseFragment() {

    /**
     * Set in initView and cleared in onDestroy, so every use goes through safe calls; the
     * extension properties at the bottom of the file cast its slots to their concrete types.
     */
    internal var binding: LayoutBinding? = null

    internal lateinit var adapter: GalleryImageAdapter
    /**
     * Reset to 0 in initView and passed to loadImages as the page index; internal, so the
     * package's helper classes that receive this fragment can reach it.
     */
    internal var page = 0
    /**
     * Stays empty unless the arguments carry "folder_name"; it is sent as the only folder in the
     * query array.
     */
    internal var folderName = ""
    private var mNetworkReceiver: NetworkConnectChangedReceiver? = null

    /**
     * Only onActivityResult compares against this request code.
     */
    internal val mRequestCode = 1002
    /**
     * The viewModels delegate creates this lazily on first access, which loadImages triggers
     * before each query.
     */
    private val galleryViewModel: EditorViewModel by viewModels()
    /**
     * Each query asks GalleryLoader for at most 40 images at the given page index.
     */
    internal val pageSize = 40


    /**
     * Replaced from the "gallery_options" argument; its showEnterDetailIcon is read when the
     * adapter is built, so it must be in the arguments before initView runs.
     */
    private var galleryOptions = GalleryOptions()
    /**
     * Receives the workspace path of a tapped image; never called with null.
     */
    var onItemSelectedCallback: ((String) -> Unit)? = null

    /**
     * viewModels() with no owner scopes all three view models to this fragment rather than to the
     * activity.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val homeFragmentViewModel: HomeFragmentViewModel by viewModels()

    private val freePlanViewModel by viewModels<FreePlanViewModel>()



    override fun getLayoutId(): Int = R.layout.fragment_home_gallery_image

    override fun initView(rootView: View) {

        // 找不到必要的子 View 時丟出例外
        fun requireChild(id: Int, parent: View): View =
            ViewFinder.findChild(id, parent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // The VIP card holds both the free-plan panel and the no-network panel; any missing child
        // throws with its resource name. Lookups whose results go unused still check that the view
        // exists.
        val vipContent = requireChild(R.id.cl_vip_content, rootView)
        val freePlan = requireChild(R.id.cl_free_plan, vipContent)
        requireChild(R.id.cl_get_more, freePlan)
        val freePlanBg = requireChild(R.id.iv_free_plan_bg, freePlan) as AppCompatImageView
        requireChild(R.id.ivFreePlanRect, freePlan)
        requireChild(R.id.iv_get_more, freePlan)
        requireChild(R.id.ll_free_plan, freePlan)
        requireChild(R.id.tv_free_plan, freePlan)
        val freePlanTitle = requireChild(R.id.tv_free_plan_title, freePlan) as AppCompatTextView
        val freePlanBinding = FreePlanBinding(freePlan as ConstraintLayout, freePlanBg, freePlanTitle)
        val noNet = requireChild(R.id.cl_no_net, vipContent)
        val retry = requireChild(R.id.clRetry, noNet) as ConstraintLayout
        val noNetBg = requireChild(R.id.iv_no_net_bg, noNet) as AppCompatImageView
        val progressBar = requireChild(R.id.retry_progress_bar, noNet) as ProgressBar
        requireChild(R.id.tv_net_desc, noNet)
        val netTitle = requireChild(R.id.tv_net_title, noNet) as AppCompatTextView
        requireChild(R.id.tv_retry, noNet)
        val noNetBinding = NoNetBinding(noNet as ConstraintLayout, retry, noNetBg, progressBar, netTitle, 5)
        val vipContentBinding = VipContentBinding(vipContent as ConstraintLayout, freePlanBinding, noNetBinding)
        val adContent = requireChild(R.id.ll_ad_content, rootView) as LinearLayout
        val recyclerView = requireChild(R.id.recycler_view, rootView) as RecyclerView
        val viewLine = requireChild(R.id.view_line, rootView)
        val loading = EViewLoadingBinding.bind(requireChild(R.id.view_loading, rootView))
        // The root view is cast to NestedScrollableHost, so a layout with a different root type
        // throws ClassCastException here.
        binding = LayoutBinding(
            rootView as NestedScrollableHost,
            vipContentBinding,
            adContent,
            recyclerView,
            viewLine,
            loading,
            5
        )

        freePlanBg.setOnClickListener(GalleryClickListener(this, 1))
        // The retry action runs in the fragment's lifecycleScope, which is cancelled when the
        // fragment is destroyed, not when its view is; reloadFreePlan reaches views through safe
        // calls.
        binding?.vipContent?.holder?.storeProvider?.setOnClickListener {
            lifecycleScope.launch {
                reloadFreePlan()
            }
        }


        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on the next initView.
        viewLifecycleOwner.lifecycleScope.launch {
            freePlanViewModel.getFreePlanByLiveData()
                .observe(viewLifecycleOwner) { onFreePlanInfoChanged(it) }

        }

        // Network state values set by switchVipInfoContent and onFreePlanInfoChanged reach the UI
        // through this observer.
        homeFragmentViewModel.networkStateLiveData.observe(viewLifecycleOwner, GalleryObserver(this, 1))


        // 当前第几页
        page = 0

        // Bundle.getString falls back to the empty string when the key is absent.
        arguments?.getString("folder_name", "")?.let { folderName = it }
        // A serializable of another type under this key throws ClassCastException.
        arguments?.getSerializable("gallery_options")?.let { galleryOptions = it as GalleryOptions }

        this.adapter = GalleryImageAdapter(galleryOptions.showEnterDetailIcon).apply {
            addChildClickViewIds(R.id.iv_zoom)

            // Items animate only the first time they appear, not on every rebind.
            loadMoreModule.loadMoreView = BaseQuickLoadMoreView(0)
            animationEnable = true
            isAnimationFirstOnly = true

            // Load-more requests and taps on the iv_zoom child are both handled by
            // GalleryFragmentCallbacks.
            loadMoreModule.setOnLoadMoreListener(GalleryFragmentCallbacks(this@GalleryFragment))
            setOnItemClickListener { _, _, position ->
                lifecycleScope.launch {
                    // getItemOrNull yields null for a position outside the data, so onItemClicked
                    // gets null instead of throwing.
                    onItemClicked(getItemOrNull(position))
                }
            }
            setOnItemChildClickListener(GalleryFragmentCallbacks(this@GalleryFragment))
        }

        binding?.recyclerView?.adapter = adapter

        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
        // The first page is requested as soon as the adapter and layout manager are attached.
        loadImages(page)


        //無網路標題改成漸層色
        val girlTalkText = binding?.vipContent?.holder?.netTitle
        girlTalkText?.let {
            val paint = girlTalkText.paint
            val width = paint.textSize
            // The gradient runs vertically over one text-size height, white at y = 0 to dark grey
            // at y = textSize; CLAMP keeps the end colours beyond that range.
            val shader = LinearGradient(
                0f, 0f, 0f, width,
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FF4F4F4F"),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            // Redraw so the new shader takes effect.
            girlTalkText.invalidate()
        }

    }

    internal fun loadImages(page: Int) {
        // 先建立畫廊 ViewModel
        galleryViewModel
        // mineType uses the spread operator to pass the MIME type array as varargs; results go to
        // CallbackDispatcher with the requested page and errors to GalleryFragmentCallbacks.
        val disposable =
            GalleryLoader.getInstance().queryImages(
                arrayOf(folderName), pageSize = pageSize, pageIndex = page,
                mineType = *GalleryLoader.IMAGE_MIME_TYPES
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackDispatcher(this, page, 15),
                    GalleryFragmentCallbacks(this)
                )
        // Kept in the base class's compositeDisposable so the subscription can be disposed with
        // the fragment.
        compositeDisposable.add(disposable)
    }

    override fun initData() {

    }


    fun switchVipInfoContent() {
        lifecycleScope.launch {
            val freePlan = freePlanViewModel.getFreePlan()

            // Branch order matters: missing network wins over VIP, so an offline VIP user gets
            // state 1, not 3. A non-VIP user with no plan also gets 1, and a non-VIP user with a
            // plan and network gets 2.
            when {
                (freePlan == null && !AppHelpers.getApp().isVipUser()) || !NetWorkUtil.isNetWorkAvailable() -> {

                    //設置網路錯誤 需重新串接
                    homeFragmentViewModel.setNetworkState(1)
                }

                AppHelpers.getApp().isVipUser() -> {
                    //設置到Vip介面
                    homeFragmentViewModel.setNetworkState(3)
                }

                else -> {
                    homeFragmentViewModel.setNetworkState(2)
                    //設置Free plan數量
                }
            }

        }
    }

    /**
     * 点击item后的回调
     */
    internal suspend fun onItemClicked(galleryImage: GalleryImage?) {
        // The overlay shows for at least 500 ms before any work, and is hidden at the end on every
        // branch that returns normally.
        binding?.loading?.root?.visibility = View.VISIBLE
        delay(500)
        val onResultSingPath: (String?) -> Unit = {
            if (it != null) {
                onItemSelectedCallback?.invoke(it)
            }
        }

        // VIP users skip every free-plan check; a null image or URI yields a null path, so the
        // callback is not invoked.
        if (AppHelpers.getApp().isVipUser()) {
            onResultSingPath(galleryImage?.uri?.let {
                ProjectWorkspace.createWorkSpace(
                    AppHelpers.getApp(),
                    it
                )
            })
        } else {
            val freePlan = freePlanViewModel.getFreePlan()
            // With no plan only a toast appears; with an exhausted plan the promotion screen opens
            // only if the view model allows it and the one-time flag in SharedPreferences is still
            // false, and otherwise nothing happens.
            if (freePlan == null) {
                ToastUtil.shortTop(R.string.a122)
            } else if (freePlan.availableStatus().not()) {
                if (homeFragmentViewModel.showVipPromotion() &&
                    !SPUtil.getSP("oneTime_Incentive_Unavailable", false)
                ) {
                    vipPromotionLauncher.launch(contractInputValues("intent_click_position" to 101149))
                }
            } else {
                val path = galleryImage?.uri?.let {
                    ProjectWorkspace.createWorkSpace(
                        AppHelpers.getApp(),
                        it
                    )
                }

                //扣除免費次數
                withContext(Dispatchers.Default) {
                    // A free use is consumed on the Default dispatcher after the workspace is
                    // created and before the path is handed to the callback.
                    freePlanViewModel.consumeFreeTimes()
                }
                onResultSingPath(path)
            }
        }
        binding?.loading?.root?.visibility = View.GONE
    }

    /**
     * Swaps factoryProvider and extrasProvider visibility while it waits, then swaps them back and
     * recomputes the network state. With no plan it refetches remote config and A/B configs (the
     * empty handlers drop their results and errors), waits 5 s and then refreshes the user id and
     * free plan; with a plan it only waits 1.5 s.
     */
    internal suspend fun reloadFreePlan() {
        val freePlan = freePlanViewModel.getFreePlan()
        if (freePlan == null) {
            binding?.vipContent?.holder?.factoryProvider?.visibility = View.INVISIBLE
            binding?.vipContent?.holder?.extrasProvider?.visibility = View.VISIBLE
            RemoteConfig.instance.fetchConfig(3)

            AppRemoteConfigs.instance.loadAbTestConfigs()
                .subscribe({ }, { })

            delay(5000)
            homeViewModel.updateUserIdAndFreePlan()
        } else {

            binding?.vipContent?.holder?.factoryProvider?.visibility = View.INVISIBLE
            binding?.vipContent?.holder?.extrasProvider?.visibility = View.VISIBLE

            delay(1500)

        }
        binding?.vipContent?.holder?.factoryProvider?.visibility = View.VISIBLE
        binding?.vipContent?.holder?.extrasProvider?.visibility = View.INVISIBLE

        switchVipInfoContent()
    }


    internal fun onFreePlanInfoChanged(freePlanInfoBean: FreePlanInfoBean?) {
        // A null value from LiveData is ignored.
        freePlanInfoBean ?: return
        val logger = LogConfig.logger
        logger.setTag("homeFragment").debug(
            StringBuilder("liveData：")
                .append(freePlanInfoBean.availableCount()).toString()
        )
        // For VIP users the state is set to 3 and the count text is left unchanged.
        if (AppHelpers.getApp().isVipUser()) {
            homeFragmentViewModel.setNetworkState(3)
            return
        } else {
            // switchVipInfoContent starts its own coroutine, so the state update may land after
            // the text below is built.
            switchVipInfoContent()
        }


        val context = context ?: return

        val counts = freePlanInfoBean.availableCount()
        val text = if (freePlanInfoBean.isWeek) {
            getString(
                R.string.a085,
                counts.toString()
            )
        } else {
            getString(
                R.string.a102,
                counts.toString()
            )
        }
        val spannableStringBuild = SpannableStringBuilder(text)
        // indexOf finds the first occurrence of the count. For a text like "Left 12 today" with
        // count 12, startIndex = 5 and endIndex = 7. If the digits are absent, startIndex is -1,
        // so the spans start at 0 and end at length - 1; for 12 that covers just the first
        // character.
        val startIndex = text.indexOf(counts.toString(), ignoreCase = false)
        val endIndex = startIndex + counts.toString().length
        val span: ForegroundColorSpan
        if (freePlanInfoBean.availableStatus()) {
            binding?.vipContent?.adapter?.background?.setBackgroundResource(R.drawable.bg_top_free_plan)
            span = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF4895FC
                )
            )
        } else {
            binding?.vipContent?.adapter?.background?.setBackgroundResource(R.drawable.bg_top_free_plan_none)
            span = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_FFFF386D
                )
            )
        }
        // Read as pixels; AbsoluteSizeSpan with dip = false also treats the value as pixels.
        val dpSize = resources.getDimensionPixelSize(R.dimen.sp_16)
        val sizeSpan = AbsoluteSizeSpan(dpSize, false)

        spannableStringBuild.setSpan(
            span,
            if (startIndex < 0) 0 else startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuild.setSpan(
            sizeSpan,
            if (startIndex < 0) 0 else startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // When the count was found this replaces it with identical text; when not, the first
        // endIndex characters become the count string.
        spannableStringBuild.replace(
            if (startIndex < 0) 0 else startIndex,
            endIndex,
            counts.toString()
        )
        val il = binding?.vipContent?.adapter?.title
        il?.text = spannableStringBuild

    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED; the result goes to GalleryFragmentCallbacks.
     */
    internal val vipSubscriptionLauncher =
        registerForActivityResult(
            ActivityIntentContract(1).apply {
                targetActivity = VipMainSubscriptionActivity::class.java
            },
            GalleryFragmentCallbacks(this)
        )

    /**
     * The promotion screen's result is received and ignored.
     */
    private val vipPromotionLauncher =
        registerForActivityResult(
            ActivityIntentContract(0).apply {
                targetActivity = VipPromotionActivity::class.java
            }
        ) {
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1002 with data is read: the first ClipData item's URI when
        // a clip is present, else data.data. runCatching absorbs any exception thrown while
        // reading them.
        if (resultCode == Activity.RESULT_OK && requestCode == mRequestCode) {
            if (data == null) return
            runCatching {
                val dataUri = if (data.clipData != null) {
                    data.clipData?.getItemAt(0)?.uri
                } else {
                    data.data
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        // Ad views are removed while the binding still exists, before the base class tears the
        // view down.
        binding?.adContent?.removeAllViews()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Every unregister here pairs with the register in onResume; the receiver object is kept
        // and reused.
        mNetworkReceiver?.let {
            activity?.unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is built once and gets a holder that points back to this fragment; it is
        // non-null at the register call because it was assigned just above when missing.
        if (mNetworkReceiver == null) {
            mNetworkReceiver = NetworkConnectChangedReceiver().apply {
                galleryHolder = GalleryFragmentHolder(this@GalleryFragment, 0)
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        activity?.registerReceiver(mNetworkReceiver!!, intentFilter)
    }

}

// fragment_gallery's binding (LayoutBinding kind 5) holds the VIP content in extra, the ad
// container in first, the image list in second, the divider in third and the loading view in
// fourth.
internal val LayoutBinding.vipContent get() = extra as VipContentBinding
/**
 * Each cast fails with ClassCastException if the binding was built with different slot types.
 */
internal val LayoutBinding.adContent get() = first as LinearLayout
internal val LayoutBinding.recyclerView get() = second as RecyclerView
internal val LayoutBinding.viewLine get() = third as View
internal val LayoutBinding.loading get() = fourth as EViewLoadingBinding
