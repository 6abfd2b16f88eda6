/*
 * Runs the home screen. On creation it registers in ActivityListenerManager, observes update and
 * subscription state, places HomeFragment in flContainer on a fresh start, and launches coroutines
 * for the external image check, a push click or deep link, Play updates and feature guides. A Uri
 * in externalUri is copied into a workspace by externalJump, gated by checkExistFreePlan, and
 * routed to the editor tool that functionId selects. Results come back through onActivityResult
 * codes 3002 to 3004, which chain picker and editor screens and share localPath and usedMaterial
 * between calls. showRatingPage drives the rating dialogs or a VIP promotion, and back presses go
 * to HomeMoreFragment or an exit dialog.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.prirara.retouch.R
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.ui.activity.vip.VipPromotionActivity
import com.prirara.retouch.ui.dialog.RatingFilterDialog
import com.prirara.retouch.ui.dialog.RatingSecondaryFilterDialog
import com.prirara.retouch.util.needShowRatingDialog
import com.prirara.retouch.util.needShowVipSubTipsDialog
import com.prirara.retouch.util.updateEnterShareTimeAndCount
import com.prirara.retouch.util.updateExportBackHomeTimeAndCount
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import com.bumptech.glide.Glide
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.router.service.cache.wrap.CacheServiceWrap
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.ReplaceBgOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import com.sysalor.material.bean.MaterialResult
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.prirara.retouch.App
import com.prirara.retouch.databinding.ActivityHomeBinding
import com.prirara.retouch.project.ProjectWorkspace
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.service.update.UpdateManager
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.ui.dialog.TipsDialog
import com.prirara.retouch.ui.fragment.home.HomeFragment
import com.prirara.retouch.ui.fragment.home.HomeMoreFragment
import com.prirara.retouch.util.PermissionUtil
import com.prirara.retouch.viewmodels.home.HomeViewModel
import app.retouch.contract.ActivityIntentContract
import java.io.File
import java.lang.ref.WeakReference
import kotlin.reflect.AdConsentState
import kotlinx.coroutines.GlobalScope
import app.vip.VipServiceHolder
import com.prirara.retouch.service.push.PushClickHandler

class HomeActivity() : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        var sourceTag: String = ""

        /**
         * Read once in onCreate: when set, it decides between push-click handling and the deep
         * link.
         */
        @JvmStatic
        var pushExtras: Bundle? = null
    }

    /**
     * Workspace copy of externalUri made by externalJump; request 3002 pairs it with the cutout
     * result as the original picture.
     */
    private var localPath: String? = null
    /**
     * Set on request 3003 and read on 3004, so the shop material survives the trip through
     * SelectPicActivity; if 3004 arrives with no prior 3003 it is null and no editor opens.
     */
    private var usedMaterial: EditorMaterialJumpData? = null
    /**
     * Source image for externalJump; when null, localPath becomes null and nothing is opened.
     */
    internal var externalUri: Uri? = null

    /**
     * Set by showRatingPage and cleared on the next onResume.
     */
    private var ratingShown = false

    internal val homeViewModel by viewModels<HomeViewModel>()

    /**
     * String resource id that picks the tool in externalJump; when null, no tool starts and
     * neither the intent nor the free-plan count is touched.
     */
    internal var functionId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityHomeBinding.inflate(layoutInflater).root)

        // uploadFreePlanRecord starts its own coroutine in lifecycleScope, so this returns at
        // once.
        lifecycleScope.launch { uploadFreePlanRecord() }
        val listeners = ActivityListenerManager.listeners
        // The shared list is locked while adding; onDestroy removes this activity under the same
        // lock, so the two must stay paired or the destroyed activity stays referenced.
        synchronized(listeners) {
            listeners.add(this)
        }
        // LiveData observers bound to this activity stop when it is destroyed.
        homeViewModel.updateLiveData.observe(this, HomeLiveDataObserver(this, 1))

        //通知权限
        PermissionUtil.requestPermissionWithCallbacks(this, "notification", {}, {}, {})

        // With no VIP service, neither the observer nor the refresh runs; the observer is attached
        // before the refresh is asked for.
        VipServiceHolder.getVipService()?.apply {
            getSubscriptionStatusLiveData()?.observe(this@HomeActivity, HomeLiveDataObserver(this@HomeActivity, 0))
            refreshSubscriptionStatus()
        }

        if (intent != null) {
            lifecycleScope.launch { checkFromExternal() }
        }
        // GlobalScope is not tied to this activity, so this coroutine is not cancelled when the
        // activity is destroyed.
        GlobalScope.launch { runRecommendApp() }

        GoogleBilling.inAppMessaging(this)

        // Only on a fresh start: after recreation the fragment manager restores HomeFragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.flContainer, HomeFragment())
            commit()
        }

        // Exactly one path runs: push handling needs pushExtras set, intent_is_handle_push true
        // and a non-empty clickValue; every other case, including a null pushExtras, falls back to
        // handleDeepLink.
        pushExtras?.apply {
            if (intent != null && intent.getBooleanExtra("intent_is_handle_push", false) && !TextUtils.isEmpty(getString("clickValue"))) {
                // clickType comes from the intent, with "1" when missing, while clickValue comes
                // from pushExtras.
                PushClickHandler.handleClick(this@HomeActivity, intent.getStringExtra("clickType") ?: "1", getString("clickValue") ?: "", "")
            } else {
                lifecycleScope.launch { handleDeepLink() }
            }
        } ?: run {
            lifecycleScope.launch { handleDeepLink() }
        }

        // EU user consent check before ads are requested
        val callBack: (Boolean) -> Unit = { }
        val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(this)
        // If consent already allows ads, the flag is set at once and no request is made; otherwise
        // the consent info is refreshed, the form is shown if required and its outcome goes to
        // callBack, and a failed refresh passes false. AdConsentState.canRequestAds is set only in
        // this first branch.
        if (consentInformation.canRequestAds()) {
            App.getApp().analysis("\u6b27\u76df\u5408\u89c4_\u542f\u52a8_\u540c\u610f")
            AdConsentState.canRequestAds = true
            callBack(true)
        } else {
            App.getApp().analysis("\u6b27\u76df\u5408\u89c4_\u542f\u52a8_\u672a\u6388\u6743")
            consentInformation.requestConsentInfoUpdate(
                this,
                ConsentRequestParameters
                    .Builder()
                    .build(),
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                        callBack(consentInformation.canRequestAds())
                    }
                },
                {
                    callBack(false)
                }
            )
        }

        val appUpdateManager = AppUpdateManagerFactory.create(App.getApp())
        // Paired with unregisterListener in onDestroy.
        appUpdateManager.registerListener(UpdateManager.helper)
        lifecycleScope.launch { checkAppUpdate() }
        lifecycleScope.launch { checkNewFunGuide() }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; the update flow's result is received and dropped.
     */
    private val updateLauncher = registerForActivityResult(StartIntentSenderForResult()) { }

    /**
     * Asks Play for update info only while today's record has at most one entry or does not exist:
     * numberOfEntries 1 goes on, 2 returns. The info request is asynchronous, so the function
     * returns before the listener runs, and a failed request has no listener here.
     */
    private suspend fun checkAppUpdate() {
        val data = AppDataInfoManager.instance.getTodayData()
        if (data != null) {
            val clickTimes = data.numberOfEntries
            if (clickTimes > 1) {
                return
            }
        }
        val begin = System.currentTimeMillis()

        SPUtil.setSP("app_version_today_check", false)

        val appUpdateManager = AppUpdateManagerFactory.create(App.getApp())

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            val end = System.currentTimeMillis()
            App.getApp().analysis("g_aup_suc", Bundle().apply {
                // Elapsed time in whole seconds by integer division: 2,700 ms logs "2".
                putString("time", ((end - begin) / 1000).toString())
            })
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                App.getApp().analysis("g_aup_update")
                // Immediate update is preferred whenever Play allows it; otherwise the flexible
                // flow is started.
                val updateType = if (it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    AppUpdateType.IMMEDIATE
                } else {
                    AppUpdateType.FLEXIBLE
                }
                AppUpdateManagerFactory.create(App.getApp())
                    .startUpdateFlowForResult(it, updateLauncher, AppUpdateOptions.defaultOptions(updateType))
            }
        }
    }

    override fun onDestroy() {
        val appUpdateManager = AppUpdateManagerFactory.create(App.getApp())
        appUpdateManager.unregisterListener(UpdateManager.helper)
        val listeners = ActivityListenerManager.listeners
        synchronized(listeners) {
            listeners.remove(this)
        }
        // Unregistration and listener removal both happen before the base class tears down.
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent reads, such as in checkFromExternal, see it
        // instead of the launch intent.
        setIntent(intent)

        if (getIntent() != null) {
            lifecycleScope.launch { checkFromExternal() }
        }

        // A missing intent_function_id becomes "0", which skips handleNewIntent; any other string,
        // numeric or not, is passed on.
        val functionId = intent?.getStringExtra("intent_function_id") ?: "0"
        if (functionId != "0") {
            lifecycleScope.launch { handleNewIntent(intent, functionId) }
        }
    }

    override fun onClick(v: View?) {
        // Repeated fast clicks on the same view id are dropped; a null view checks id 0.
        if (ClickUtil.isFastDoubleClick(v?.id ?: 0)) {
            return
        }
        when (v?.id) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Cache-clearing failures are caught and printed so they never stop onStart or the config
        // refresh after it.
        try {
            CacheServiceWrap.clearCache()
            Glide.get(App.getApp()).clearMemory()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        homeViewModel.updateConfigs()
    }

    override fun onResume() {
        super.onResume()
        // A weak reference lets UpdateManager reach the fragment manager without keeping it alive;
        // it is refreshed on each resume.
        UpdateManager.activityRef = WeakReference(supportFragmentManager)
        // Both paths leave the flag false, so a rating visit marks only the resume that follows
        // it.
        if (ratingShown) {
            ratingShown = false
            return
        }
        ratingShown = false
    }

    /**
     * Copies externalUri into a project workspace and, if the copy exists on disk, opens the tool
     * that functionId selects with a file Uri of it. With a non-null functionId the intent is
     * cleared and one free use is consumed on IO, even when the id matches no case, so the same
     * external image is not handled twice.
     */
    internal suspend fun externalJump() {
        localPath = externalUri?.let {
            ProjectWorkspace.createWorkSpace(App.getApp(), it)
        }
        localPath?.apply {
            if (FileUtil.isFileExist(this)) {
                var uri = Uri.fromFile(File(this))
                functionId?.let { id ->
                    when (id) {
                        R.string.anal_other_app_open_1 -> EditorServiceWrap.startMelnoTroActivity(this@HomeActivity, uri, 1)
                        R.string.anal_other_app_open_2 -> EditorServiceWrap.startEnhanceActivity(this@HomeActivity, uri, 101134)
                        R.string.anal_other_app_open_3 -> EditorServiceWrap.starBlurActivity(this@HomeActivity, uri)
                        R.string.anal_other_app_open_4 -> {
                            // Started for a result with code 3002; onActivityResult then passes
                            // the cutout and localPath to the add-background editor.
                            EditorServiceWrap.startCutoutActivityForResult(this@HomeActivity, uri, cutoutOptions = CutoutOptions(false, true, true, externalPublicDirectory = "DCIM/ImageX/Materials/"), requestCode = 3002)
                        }
                        R.string.anal_other_app_open_5 -> EditorServiceWrap.startPsActivity(this@HomeActivity, uri)
                        R.string.anal_other_app_open_6 -> EditorServiceWrap.startMelnoTroActivity(this@HomeActivity, uri, 3)
                        R.string.anal_other_app_open_7 -> EditorServiceWrap.startMelnoTroActivity(this@HomeActivity, uri, 2)
                        R.string.anal_other_app_open_8 -> EditorServiceWrap.startCropActivity(this@HomeActivity, uri, 101137)
                        R.string.anal_other_app_open_9 -> EditorServiceWrap.startFilterActivity(this@HomeActivity, uri, 101138)
                        R.string.anal_other_app_open_10 -> EditorServiceWrap.startGraffitiActivity(this@HomeActivity, uri, 101139)
                        R.string.anal_other_app_open_11 -> EditorServiceWrap.startMosaicActivity(this@HomeActivity, uri, 101140)
                    }
                    intent = null
                    // The free-plan use is counted on the IO dispatcher.
                    withContext(Dispatchers.IO) { consumeFreeTimesForExternalJump() }
                }
            }
        }
    }

    /**
     * VIP users go straight to externalJump. Others need a free plan: none shows the a122 toast,
     * an available one continues, and an unavailable one returns without any message.
     */
    internal suspend fun checkExistFreePlan() {
        if (App.getApp().isVipUser()) {
            externalJump()
            return
        }
        val freePlanInfoBean = freePlanViewModel.getFreePlan()
        if (freePlanInfoBean == null) {
            ToastUtil.shortTop(R.string.a122)
            return
        } else {
            if (freePlanInfoBean.availableStatus()) {
                externalJump()
                return
            }
        }
    }

    /**
     * Declared below its first uses, but viewModels is lazy, so it resolves on first access.
     */
    internal val freePlanViewModel by viewModels<FreePlanViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled result leaves localPath and usedMaterial as they
        // were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3002 -> {
                    // Needs both the returned cutout Uri and the workspace path; if either is
                    // missing, nothing opens.
                    data?.data?.let { resultUri ->
                        localPath?.let { path ->
                            val imgUri = Uri.fromFile(File(path))
                            EditorServiceWrap.startAddBgActivity(this, resultUri, imgUri, replaceBgOptions = ReplaceBgOptions(true))
                        }
                    }
                }
                // A material used in the shop: a picture is picked for it, and the editor opens
                // the material's tool with it selected.
                3003 -> MaterialResult.result(data)?.let {
                    usedMaterial = EditorMaterialJumpData(it.categoryId, it.themeId, it.themePackageId, it.materialDbBeanId, it.pic, true)
                    startActivityForResult(Intent(this, SelectPicActivity::class.java).putExtra("select_pic", true), 3004)
                }
                // The picker returns a file path, which is wrapped as a file Uri for the editor
                // along with the stored material.
                3004 -> data?.getStringExtra("imagePath")?.let { path ->
                    usedMaterial?.let { EditorServiceWrap.startEditor(this, Uri.fromFile(File(path)), it) }
                }
            }
        }
    }

    private fun uploadFreePlanRecord() {
        lifecycleScope.launch {
            freePlanViewModel.uploadFreePlanRecord()
        }
    }

    /**
     * Updates the share-entry and export-return counters before asking needShowRatingDialog, so
     * that check sees this visit. A liked answer opens a secondary dialog; a dislike does nothing.
     */
    fun showRatingPage() {
        ratingShown = true
        lifecycleScope.launch {
            updateEnterShareTimeAndCount()
            updateExportBackHomeTimeAndCount()

            if (needShowRatingDialog()) {
                val ratingDialog = RatingFilterDialog()
                ratingDialog.callback = { liked: Boolean ->
                    val btnId = if (liked) R.id.tv_like else R.id.tv_dislike
                    when (btnId) {
                        R.id.tv_like -> {
                            lifecycleScope.launch {
                                // Audit_switch is read with true as its fallback; true shows the
                                // a270 dialog, whose feedback goes to
                                // HomeActivityRatingFilterCallback, and false shows the a278
                                // dialog, handled inline below.
                                if (AppRemoteConfigs.instance.getBoolean("Audit_switch", true)) {
                                    analysis(R.string.anal_rating_1)
                                    val dialog = RatingSecondaryFilterDialog()
                                    dialog.arguments = Bundle().apply {
                                        putInt("EXTRA_TITLE_STR", R.string.a270)
                                        putInt("extra_positive_btn_str", R.string.a271)
                                        putInt("extra_negative_btn_str", R.string.a272)
                                    }
                                    dialog.feedbackCallback = HomeActivityRatingFilterCallback(this@HomeActivity)
                                    dialog.show(this@HomeActivity.supportFragmentManager, "RatingSecondaryFilterDialog")
                                } else {
                                    analysis(R.string.anal_rating_5)
                                    val dialog = RatingSecondaryFilterDialog()
                                    dialog.arguments = Bundle().apply {
                                        putInt("EXTRA_TITLE_STR", R.string.a278)
                                        putInt("extra_positive_btn_str", R.string.a271)
                                        putInt("extra_negative_btn_str", R.string.a279)
                                    }
                                    dialog.feedbackCallback = { btnId1: Int ->
                                        when (btnId1) {
                                            // Both buttons log anal_rating_8 after their own
                                            // event, so it counts every answer to this dialog.
                                            R.id.tv_thanks -> {
                                                analysis(R.string.anal_rating_7)
                                                analysis(R.string.anal_rating_8)
                                            }
                                            R.id.tv_rating -> {
                                                analysis(R.string.anal_rating_6)
                                                analysis(R.string.anal_rating_8)
                                                // The five-star flag is written on IO first, and
                                                // only then is Google Play opened for this package.
                                                lifecycleScope.launch {
                                                    withContext(Dispatchers.IO) {
                                                        setFiveStarsFlag()
                                                    }
                                                    GotoUtil.gotoGooglePlay(
                                                        this@HomeActivity,
                                                        this@HomeActivity.packageName,
                                                        R.string.no_activity_found
                                                    )
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    dialog.show(this@HomeActivity.supportFragmentManager, "RatingSecondaryFilterDialog")
                                }
                            }
                        }
                        R.id.tv_dislike -> {
                        }
                        else -> {
                        }
                    }
                }
                ratingDialog.show(this@HomeActivity.supportFragmentManager, "RatingFilterDialog")
            } else {
                // A VIP promotion opens only when a free plan exists, has 0 uses left and the VIP
                // tips dialog is due; a missing plan shows nothing.
                val freePlanInfoBean: FreePlanInfoBean? = freePlanViewModel.getFreePlan()
                val needShow: Boolean = needShowVipSubTipsDialog()
                if (freePlanInfoBean != null && freePlanInfoBean.availableCount() == 0 && needShow) {
                    startActivity(Intent(this@HomeActivity, VipPromotionActivity::class.java))
                }
            }
        }
    }

    /**
     * Null, empty and "0" are ignored: "3" launches handlePositionJump, "0" does nothing.
     */
    internal fun position(position: String?) {
        if (!position.isNullOrEmpty() && position != "0") {
            lifecycleScope.launch { handlePositionJump(position) }
        }
    }

    /**
     * Opens the picture picker for the tool whose jump type the position names, as a tap on the
     * home grid does; a position that is no number opens nothing.
     */
    private suspend fun handlePositionJump(position: String) {
        position()
        val type = position.toIntOrNull() ?: return
        startActivity(Intent(this, SelectPicActivity::class.java).putExtra("extra_jump_type", type))
    }

    /**
     * Launches VipMainSubscriptionActivity through ActivityIntentContract; its result is received
     * and not acted on.
     */
    internal val vipLauncher = registerForActivityResult(ActivityIntentContract(1).apply { targetActivity = VipMainSubscriptionActivity::class.java }) { result ->
    }

    fun onBackPressedDelayed() {
        // Calls the base back handling directly, so the "more" fragment check and exit dialog in
        // the override below are skipped.
        super.onBackPressed()
        Handler(Looper.getMainLooper()).postDelayed({}, 500)
    }

    override fun onBackPressed() {
        // When the "more" fragment is showing, it handles back itself and the activity stays.
        val homeMoreFragment = supportFragmentManager.findFragmentByTag("more")
        if (homeMoreFragment != null && homeMoreFragment is HomeMoreFragment) {
            homeMoreFragment.onBackPressed()
        } else {
            TipsDialog().apply {
                val bundle = Bundle()
                // The app name is resolved to text first so it fills the z100 format argument.
                bundle.putString("tips", this@HomeActivity.getString(R.string.z100, R.string.app_name.resToString()))
                bundle.putBoolean("is_top_light", false)
                arguments = bundle

                // The confirm action is handed to NavClickListener, holding this activity.
                sureListener = NavClickListener(this@HomeActivity, 1)
            }.show(supportFragmentManager)
        }
    }
}
