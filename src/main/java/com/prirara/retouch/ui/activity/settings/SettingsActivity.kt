/*
 * Builds the settings screen: it inflates the view binding, shows or hides rows based on VIP
 * status, remote-config switches and billing queries, and sends every row click through one
 * onClick keyed on view id. Results from the VIP, subscription, invite and in-app update flows
 * come back through activity-result launchers that are registered as fields and passed to
 * SettingsUpdateListener. Background work runs in lifecycleScope coroutines. They move to the IO
 * dispatcher for billing and remote-config lookups and return to the main thread before touching
 * views or starting activities. The nullable binding is the shared state, and onDestroy clears it
 * so that late callbacks become no-ops.
 */
package com.prirara.retouch.ui.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.analytics.analysis
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.common.ui.dialog.RecommendAppDialog
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.GotoUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.StringUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.viewmodel.MainEditorViewModel
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.sysalor.router.launcher.contractInputValues
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.prirara.retouch.App
import com.prirara.retouch.R as AppR
import com.prirara.retouch.adapter.SettingRecommendAppAdapter
import com.prirara.retouch.bean.vip.PurchasesBean
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.service.update.UpdateManager
import com.prirara.retouch.ui.activity.FestivalWebActivity
import com.prirara.retouch.ui.activity.SettingsLanguageActivity
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.ui.base.BaseDialogFragment
import com.prirara.retouch.ui.dialog.TemporaryVipDialog
import com.prirara.retouch.ui.dialog.version.CheckingVersionDialog
import com.prirara.retouch.util.IdleTouchListener
import com.prirara.retouch.viewmodels.vip.SubscriptionVipViewModel
import app.retouch.contract.ActivityIntentContract
import databinding.ActivitySettingsBinding
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.debug.LogHolder
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate and nulled in onDestroy, so every later access goes through binding?. and
     * does nothing once the screen is gone.
     */
    internal var binding: ActivitySettingsBinding? = null

    private val editorViewModel by viewModels<MainEditorViewModel>()
    private val vipViewModel by viewModels<SubscriptionVipViewModel>()


    /**
     * Launchers are created at field initialisation because registerForActivityResult must be
     * called before the activity reaches STARTED. Each one gives its result to a
     * SettingsUpdateListener built with a different number (1 to 4).
     */
    private val vipPropagandaLauncher =
        registerForActivityResult(ActivityIntentContract(DEFAULT_POSITION).apply {
            targetActivity = VipPropagandaActivity::class.java
        }, SettingsUpdateListener(this, 1))


    private val vipSubscriptionLauncher =
        registerForActivityResult(ActivityIntentContract(DEFAULT_POSITION).apply {
            targetActivity = VipMainSubscriptionActivity::class.java
        }, SettingsUpdateListener(this, 2))


    /**
     * Launched from VersionCheckListener to run the Play update flow, which is started from an
     * IntentSender rather than an Intent.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SettingsUpdateListener(this, 3)::onActivityResult)


    /**
     * Unlike the VIP launchers, this contract is built with 1 instead of DEFAULT_POSITION, and
     * onClick launches it with an empty string.
     */
    private val inviteLauncher =
        registerForActivityResult(ActivityIntentContract(1).apply {
            targetActivity = InviteFriendActivity::class.java
        }, SettingsUpdateListener(this, 4))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actContentView = ActivitySettingsBinding.inflate(layoutInflater)
        binding = actContentView
        setContentView(actContentView.root)
        initTemporaryVip()
        // Shows the invite row only when Benefit_Switch is on and the user is not VIP. If the
        // switch is on and the user is VIP, the visibility is left as the layout defines it.
        lifecycleScope.launch {
            val controlShowTemVipBanner = AppRemoteConfigs.instance.getBoolean("Benefit_Switch", false)
            if (controlShowTemVipBanner) {
                if (!App.getApp().isVipUser()) {
                    binding?.clInvite?.visibility = View.VISIBLE
                }
            } else {
                binding?.clInvite?.visibility = View.GONE
            }
        }
        binding?.let {
            // Hidden only when both checks hold. A VIP without a lifetime purchase still sees the
            // row so they can manage a recurring subscription.
            it.clManageSubscription.visibility =
                if (App.getApp().isVipUser() && GoogleBilling.queryLifetimeVip())
                    View.GONE
                else
                    View.VISIBLE
        }

        binding?.clVipCard?.root?.visibility = if (!App.getApp().isVipUser()) View.VISIBLE else View.GONE
        // Recommended apps load only in this branch. Errors and completion are ignored, and the
        // subscription is kept in compositeDisposable with the rest of the screen's subscriptions.
        if (kotlin.reflect.AdConsentState.canRequestAds) {
            val disposable = editorViewModel.recommendApps
                .subscribe({
                    initAdapter(ArrayList(it))
                }, { }, { })
            compositeDisposable.add(disposable)
        }
        if (SPUtil.getSP("app_version_new", false)) {
            binding?.tvVersionTip?.visibility = View.VISIBLE
        } else {
            binding?.tvVersionTip?.visibility = View.GONE
        }
        // Queries the product behind the first-open pay id on IO. Ref.ObjectRef carries the result
        // out of withContext. When there is no strategy, no product or no free trial, the
        // description is hidden and the title is centred vertically in its place.
        lifecycleScope.launch {
            val productInfo = Ref.ObjectRef<Product?>()
            withContext(Dispatchers.IO) {
                val info = ProductStrategy.getInstance().productStrategy("first_open_guide_app_pay_id")
                if (info != null) {
                    productInfo.element = GoogleBilling.queryProduct(info.first, info.second)
                }
            }
            if (productInfo.element?.hasFreeTrialPeriod() == true) {
                binding?.clVipCard?.tvVipDesc?.visibility = View.VISIBLE
            } else {
                binding?.clVipCard?.tvVipTitle?.gravity = Gravity.CENTER_VERTICAL
                binding?.clVipCard?.tvVipDesc?.visibility = View.GONE
            }

        }

        // All rows share this activity as their click listener, so onClick must have a branch for
        // each id registered here.
        binding?.let {
            it.clVipCard.root.setOnClickListener(this)

            it.clInvite.setOnClickListener(this)
            it.clFeedback.setOnClickListener(this)
            it.clSelectLanguage.setOnClickListener(this)
            it.clPrivacyPolicy.setOnClickListener(this)
            it.clUserAgreement.setOnClickListener(this)
            it.clManageSubscription.setOnClickListener(this)
            it.ivBack.setOnClickListener(this)
            it.clVersion.setOnClickListener(this)

            val appVersionName = AppUtil.getAppVersionName(this)
            it.tvVersionInfo.text = appVersionName
            val handler = Handler(Looper.getMainLooper())
            // The language row has both the click listener and this touch listener. The click
            // still opens the language screen, while the gesture handled through the main-thread
            // handler leads to initListenerAction.
            it.clSelectLanguage.setOnTouchListener(IdleTouchListener(handler, SettingsLongClickListener(this), it.clSelectLanguage))
        }
    }

    // Fired by the touch gesture on the language row (through SettingsLongClickListener): resets the free plan
    internal suspend fun initListenerAction(activity: SettingsActivity) {
        FreePlanRepository.instance.reset()
        activity.analysis(AppR.string.anal_reset_free_plan_success)
    }

    // Long-pressing the version row opens the temporary VIP test account dialog
    private fun initTemporaryVip() {
        lifecycleScope.launch {
            val testAccount = AppRemoteConfigs.instance.getString("vip_test_account", "")
            binding?.clVersion?.setOnLongClickListener {
                try {
                    val jsonObject = JSONObject(testAccount)
                    val account = jsonObject.optString("account") ?: ""
                    val password = jsonObject.optString("pwd") ?: ""
                    val dialog = TemporaryVipDialog()
                    dialog.account = account
                    dialog.password = password
                    dialog.show(supportFragmentManager)
                    analysis(AppR.string.anal_test_open)
                } catch (e: Throwable) {
                    val logger = LogHolder.logger
                    logger.tag("vip")
                    logger.error(e.message.toString())
                }
                // Returning true consumes the long press, so releasing the row does not also fire
                // onClick's version check.
                true
            }
        }
    }


    /**
     * Runs in lifecycleScope so the RecyclerView is set up on the main thread whatever thread the
     * subscription emits on. Each emission builds a new adapter that replaces the previous one.
     */
    internal fun initAdapter(lists: ArrayList<RecommendAppBean>) {
        lifecycleScope.launch {
            var id = AppR.layout.rv_item_setting_recommend_app
            val recommendAppAdapter = SettingRecommendAppAdapter(id, lists)

            binding?.let {
                it.rvRecommendApp.run {
                    layoutManager = LinearLayoutManager(this@SettingsActivity, LinearLayoutManager.VERTICAL, false)
                    adapter = recommendAppAdapter
                }
            }

            recommendAppAdapter.setOnItemClickListener { _, view, position ->
                onRecommendItemClick(recommendAppAdapter, view, position)
            }
        }

    }

    /**
     * Ignores repeat taps on the same view id within 500 ms. The package name comes from the first
     * material's web link. For example, text ending in "?id=a.b.c&hl=en" splits into two parts,
     * and the second part cut at "&" gives "a.b.c". If that app is installed it is opened.
     * Otherwise the clipboard is refilled, and a download dialog is shown only when both the link
     * and the description are present.
     */
    private fun onRecommendItemClick(adapter: SettingRecommendAppAdapter, view: View, position: Int) {
        if (ClickUtil.isFastDoubleClick(view.id, 500L)) {
            return
        }
        val item = adapter.getItem(position) ?: return
        var webLink = if ((item.materialBeans?.size ?: 0) > 0) item.materialBeans?.get(0)?.themeWebLink else ""
        val packageDescription = item.themePackageDescription
        var pkgName = ""
        if (!webLink.isNullOrEmpty()) {
            val split = webLink.split("?id=")
            if (split.size > 1) {
                pkgName = split[1].substringBefore("&")
            }
        }
        if (pkgName.isNotEmpty() && AppUtil.checkApkExist(this, pkgName)) {
            AppUtil.openApkByPackageName(this, pkgName)
        } else {
            StringUtil.clearClipBoard(this)
            StringUtil.copyToClipboard(this, getString(R.string.recommend_clipboard, "设置界面"))
            if (!webLink.isNullOrEmpty() && !packageDescription.isNullOrEmpty()) {
                RecommendAppDialog.showRecommendAppDownloadDialog(
                    this.supportFragmentManager, webLink, packageDescription, 10013
                )
            }
        }
    }

    override fun onDestroy() {
        // The binding is cleared after super.onDestroy, so coroutines or listeners that finish
        // later find null and skip their view updates.
        super.onDestroy()
        binding = null
    }

    // The update service shows its dialogs on this screen's fragment manager
    override fun onResume() {
        super.onResume()
        // Set again on every resume so the update service targets the screen currently in front.
        // The weak reference keeps it from holding this screen's fragment manager after
        // destruction.
        UpdateManager.activityRef = WeakReference(this.supportFragmentManager)
    }

    override fun onClick(clickView: View?) {
        when (clickView?.id) {
            AppR.id.iv_back -> {
                finish()
                overridePendingTransition(
                    AppR.anim.anim_in_right_left,
                    AppR.anim.anim_out_right_left
                )
            }

            // Click position 10013 is passed to the VIP flow; the recommend-app dialog uses the
            // same number.
            AppR.id.cl_vip_card -> {
                val input = contractInputValues(
                    Pair(
                        "intent_click_position",
                        10013
                    )
                )
                vipPropagandaLauncher.launch(input)
            }

            AppR.id.cl_invite -> {
                // Without a network the invite screen is never launched and only a toast is shown.
                if (!NetWorkUtil.isNetWorkAvailable()) {
                    ToastUtil.shortTop(AppR.string.no_net)
                    return
                }

                inviteLauncher.launch("")
            }

            AppR.id.cl_feedback -> {
                val intent = Intent(this, FeedbackWebActivity::class.java)
                startActivity(intent)
            }

            AppR.id.cl_select_language -> {
                val intent = Intent(this, SettingsLanguageActivity::class.java)
                startActivity(intent)
            }


            AppR.id.cl_privacy_policy -> {
                // If the external browser cannot be opened, the same URL is shown in
                // FestivalWebActivity with URL and TITLE extras.
                try {
                    GotoUtil.openBrowser(this, getString(AppR.string.privacy_url))
                } catch (th: Exception) {
                    val web = getString(AppR.string.privacy_url)
                    val title = getString(AppR.string.privacy_policy)
                    val intent = Intent(this, FestivalWebActivity::class.java)
                    intent.putExtra("URL", web)
                    intent.putExtra("TITLE", title)
                    startActivity(intent)
                }
            }

            AppR.id.cl_user_agreement -> {
                // Uses the same browser-first, in-app-web fallback as the privacy row, but catches
                // Throwable instead of Exception.
                try {
                    GotoUtil.openBrowser(this, getString(AppR.string.terms_of_service_url))
                } catch (th: Throwable) {
                    val web = getString(AppR.string.terms_of_service_url)
                    val title = getString(AppR.string.terms_of_use)
                    val intent = Intent(this, FestivalWebActivity::class.java)
                    intent.putExtra("URL", web)
                    intent.putExtra("TITLE", title)
                    startActivity(intent)
                }
            }

            AppR.id.cl_manage_subscription -> {
                // Reads the remote switch on IO. When it is off, the in-app subscription screen
                // opens instead, and the launch is moved to Main because launchers must be called
                // on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val controlShowSubsIcon = AppRemoteConfigs.instance.getBoolean("subscription_manage_switch", true)
                    if (!controlShowSubsIcon) {
                        withContext(Dispatchers.Main) {
                            vipSubscriptionLauncher.launch(
                                contractInputValues(Pair("intent_click_position", 101144))
                            )
                        }
                        return@launch
                    }
                    // A positive endTime selects the store's subscription page for this product
                    // and package. Otherwise the general subscriptions list opens. Analytics and
                    // startActivity both run back on Main.
                    val data: PurchasesBean = vipViewModel.getVipPurchaseInfo()
                    val isContinuous = data.endTime > 0
                    val manageSubUrl = if (isContinuous) {
                        "https://play.google.com/store/account/subscriptions?sku=${data.productId}&package=${applicationContext?.packageName}"
                    } else {
                        "https://play.google.com/store/account/subscriptions"
                    }
                    withContext(Dispatchers.Main) {
                        analysis(
                            AppR.string.anal_setting, AppR.string.anal_manager_subscription,
                            AppR.string.anal_click
                        )
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(manageSubUrl)
                        startActivity(intent)
                    }
                }
            }

            AppR.id.cl_version -> {
                App.getApp().analysis("设置_版本_点击")
                val fragmentManager = supportFragmentManager
                // The start time and the dialog reference are given to VersionCheckListener.
                // Ref.ObjectRef lets that listener and the failure callback dismiss the checking
                // dialog after the asynchronous update query.
                val tempCurrentTimeMillis = System.currentTimeMillis()
                val dialog = Ref.ObjectRef<BaseDialogFragment>()
                if (fragmentManager != null) {
                    val checkingDialog = CheckingVersionDialog()
                    dialog.element = checkingDialog
                    checkingDialog.show(fragmentManager)
                }
                // Clears the day's check flag before each manual check.
                SPUtil.setSP("app_version_today_check", false)
                val appUpdateManager = AppUpdateManagerFactory.create(App.getApp())
                val appUpdateInfo = appUpdateManager.appUpdateInfo
                appUpdateInfo.addOnSuccessListener(
                    VersionCheckListener(
                        tempCurrentTimeMillis,
                        dialog,
                        fragmentManager,
                        updateLauncher,
                    )
                )
                appUpdateInfo.addOnFailureListener {
                    // On failure only the checking dialog is closed. dismissAllowingStateLoss
                    // avoids a crash if the state has already been saved.
                    dialog.element?.dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        /**
         * Position passed to the VIP propaganda and subscription contracts.
         */
        const val DEFAULT_POSITION = 0

    }

}
