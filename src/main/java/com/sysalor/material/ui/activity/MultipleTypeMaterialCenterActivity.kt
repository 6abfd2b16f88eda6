/*
 * Shows the material shop as one or more material tabs in a ViewPager2. initData reads the intent.
 * A MaterialOptions extra whose first category is not 0 becomes a single tab. Other
 * MaterialOptions are resolved through an async repository query handed to MaterialResultConsumer.
 * With no extra, five fixed tabs are built (background, frame, sticker, atmosphere, filter).
 * setupViewPager builds the pager and tabs from tabOptions, so tabOptions must be filled before it
 * runs. The back icon and manager icon both use MultipleTypeMaterialCenterClickListener, with
 * types 0 and 1.
 */
package com.sysalor.material.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.work.d0_2
import com.prirara.retouch.App
import com.bumptech.glide.MediaHelpers
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.material.databinding.MaterialActivityMultipleTypeMaterialCenterBinding
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.log
import com.sysalor.material.viewmodels.MaterialViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.config.AppConfig
import app.config.DefaultConfigFactory
import config.LogCategories
import consumer.MaterialResultConsumer
import dispatch.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MultipleTypeMaterialCenterActivity : BaseMaterialActivity(), LogCategories {
    /**
     * Set in initView and cleared in onDestroy. Every use goes through ?., so calls made while it
     * is null do nothing.
     */
    var binding: MaterialActivityMultipleTypeMaterialCenterBinding? = null
    val viewModel: MaterialViewModel by viewModels()

    /**
     * One entry per tab. Its size decides tab bar visibility in setupViewPager and whether
     * onDestroy reports the close event.
     */
    var tabOptions = ArrayList<MaterialOptions>()

    var selectedIndex = -1

    /**
     * Handed to the manager fragment by the click listener. It stays empty unless the intent
     * carries the extra.
     */
    var supportManageMaterialCategories = ArrayList<Int>()

    /**
     * Kept from the intent. It stays null in the five-tab mode, so the early-finish check in
     * onBackPressed cannot pass there.
     */
    var materialOptions: MaterialOptions? = null

    override fun isManageEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun initData() {
        // The default empty list is only replaced when the extra is present.
        intent.getIntegerArrayListExtra("support_manage_material_categories")?.let {
            supportManageMaterialCategories = it
        }

        // Both start hidden. Only the five-tab branch shows them again.
        binding?.tabLayout?.visibility = View.GONE
        binding?.ivManager?.visibility = View.GONE

        // Emptied so that running initData again does not append tabs to an old list.
        tabOptions.clear()
        d0_2.analPrefix = "商城"
        log("素材", "enterFrom :商城")
        // With as?, a missing extra or one of another type gives null, which takes the five-tab
        // branch.
        materialOptions = intent.getSerializableExtra("MATERIAL_RESULT") as? MaterialOptions
        binding?.fragmentContent?.visibility = View.GONE
        if (materialOptions != null) {
            materialOptions?.let { materialOptions ->
                val categoryIds = materialOptions.categoryIds
                // For example, ids [5, 6] give a single tab at once, while null, [] or [0, 7] take
                // the query branch.
                if (!categoryIds.isNullOrEmpty() && materialOptions.categoryIds?.get(0) != 0) {
                    tabOptions.add(materialOptions)
                    setupViewPager()
                } else {
                    // No categories, or category 0: query the material type first
                    val materialTypeApi = materialOptions.materialTypeApi
                    // The query runs on the io scheduler and its result arrives on the main
                    // thread. setupViewPager is not called here, so any tabs depend on
                    // MaterialResultConsumer. The subscription is added to disposables.
                    MaterialCenterRepository.getInstance()
                        .getThemePackageList(1, 1, materialTypeApi)
                        .map(MaterialRxFunction(17))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MaterialResultConsumer(22, materialOptions, this), MaterialRxFunction(19))
                        ?.let { disposables.add(it) }
                }
            }
        } else {
            // Read once and applied to showVipCard on all five tabs.
            val trial = AppConfig.trialEnabled

            val backgroundBuilder = MaterialOptions.newBuilder()
            backgroundBuilder.categoryIds = arrayListOf(
                MaterialCategory.Background.categoryid,
                MaterialCategory.HD_BACKGROUND.categoryid,
                MaterialCategory.B3D_BACKGROUND.categoryid
            )
            backgroundBuilder.showVipCard = trial
            backgroundBuilder.materialTypeApi = "ShopCutoutBackgroundMaterial"
            backgroundBuilder.analPrefix = App.instance.getString(R.string.material_anal_shop_bg)
            backgroundBuilder.toolBarTitle = App.instance.getString(R.string.doutu_bg)
            val backgroundOptions = backgroundBuilder.build()

            val frameBuilder = MaterialOptions.newBuilder()
            frameBuilder.categoryIds = arrayListOf(
                MaterialCategory.Frame.categoryid,
                MaterialCategory.COLORFUL_FRAME.categoryid,
                MaterialCategory.TEMPLATE_FRAME.categoryid
            )
            frameBuilder.toolBarTitle = App.instance.getString(R.string.frame)
            frameBuilder.analPrefix = App.instance.getString(R.string.material_anal_shop_frame)
            frameBuilder.showVipCard = trial
            frameBuilder.materialTypeApi = "BorderMaterial"
            val frameOptions = frameBuilder.build()

            val stickerBuilder = MaterialOptions.newBuilder()
            stickerBuilder.categoryIds = arrayListOf(MaterialCategory.Sticker.categoryid)
            stickerBuilder.materialTypeApi = "Stickers_polish_ver"
            stickerBuilder.toolBarTitle = App.instance.getString(R.string.e_sticker_sticker)
            stickerBuilder.analPrefix = App.instance.getString(R.string.material_anal_shop_sticker)
            stickerBuilder.showVipCard = trial
            val stickerOptions = stickerBuilder.build()

            val atmosphereBuilder = MaterialOptions.newBuilder()
            atmosphereBuilder.categoryIds = arrayListOf(
                MaterialCategory.ATMOSPHERE.categoryid,
                MaterialCategory.SMART_ATMOSPHERE.categoryid
            )
            atmosphereBuilder.toolBarTitle = App.instance.getString(R.string.a005)
            atmosphereBuilder.analPrefix = App.instance.getString(R.string.material_anal_shop_atmosphere)
            atmosphereBuilder.materialTypeApi = "AtmosphereMaterial"
            atmosphereBuilder.showVipCard = trial
            val atmosphereOptions = atmosphereBuilder.build()

            val filterBuilder = MaterialOptions.newBuilder()
            filterBuilder.categoryIds = arrayListOf(MaterialCategory.Filter.categoryid)
            filterBuilder.toolBarTitle = App.instance.getString(R.string.e_image_filter)
            filterBuilder.materialTypeApi = "QuickArt_Filter_shop"
            filterBuilder.analPrefix = App.instance.getString(R.string.material_anal_shop_filter)
            filterBuilder.showVipCard = trial

            // The list order fixes the tab order, so background is page 0 and filter is page 4.
            tabOptions = arrayListOf(
                backgroundOptions,
                frameOptions,
                stickerOptions,
                atmosphereOptions,
                filterBuilder.build()
            )
            // setupViewPager recomputes tab bar visibility from the size anyway; five entries keep
            // it visible.
            binding?.tabLayout?.visibility = View.VISIBLE
            binding?.viewpager?.visibility = View.VISIBLE
            binding?.ivManager?.visibility = View.VISIBLE
            setupViewPager()
        }
        // Type 0 runs the back handling and type 1 opens the manager fragment.
        binding?.ivBack?.setOnClickListener(
            MultipleTypeMaterialCenterClickListener(
                this,
                0
            )
        )
        binding?.ivManager?.setOnClickListener(
            MultipleTypeMaterialCenterClickListener(
                this,
                1
            )
        )
    }

    override fun getPageName(): Int {
        return R.string.material_page_multiple_type_material_center
    }

    override fun initView() {
        binding = MaterialActivityMultipleTypeMaterialCenterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    fun setupViewPager() {
        binding?.viewpager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.viewpager?.adapter = MaterialPagerAdapter(this)
        // Zero or one tab hides the tab bar. For example, the single-category branch has size 1,
        // giving GONE.
        binding?.tabLayout?.visibility = if (tabOptions.size <= 1) View.GONE else View.VISIBLE
        binding?.tabLayout?.setTabMode(TabLayout.MODE_AUTO)
        // The mediator is attached only when both views exist. Tab titles and setup come from the
        // CallbackDispatcher passed as its configuration strategy.
        binding?.tabLayout?.let { tabLayout ->
            binding?.viewpager?.let { viewpager2 ->
                TabLayoutMediator(
                    tabLayout, viewpager2, CallbackDispatcher(
                        this@MultipleTypeMaterialCenterActivity,
                        22
                    )
                ).attach()
            }
        }
        // Keeps one page on each side of the current page alive.
        binding?.viewpager?.offscreenPageLimit = 1
        binding?.viewpager?.registerOnPageChangeCallback(MaterialPageChangeCallback(this@MultipleTypeMaterialCenterActivity, 0))
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // This uses the "f" plus item id tag that FragmentStateAdapter gives its fragments,
            // which matches the current position when item ids equal positions.
            val f = supportFragmentManager.findFragmentByTag(
                "f${binding?.viewpager?.currentItem}"
            ) as? BaseMaterialCenterListFragment

            // Finishes the whole activity only when a back stack entry exists, the current page's
            // list is empty, and singleMaterialOpenDetail is true. A missing or differently typed
            // fragment gives null, not 0, so the normal back path runs.
            if (f?.adapter?.data?.size == 0 && materialOptions?.singleMaterialOpenDetail == true) {
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The close event is reported only in multi-tab mode.
        if (tabOptions.size > 1) {
            MediaHelpers.reportResEvent(this,
                R.string.material_anal_shop,
                R.string.material_anal_page_close
            )
        }
        binding = null
        super.onDestroy()
    }
}
