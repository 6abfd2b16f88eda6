/*
 * Shows the detail of one material package. The MaterialPackageBean from the intent is turned into
 * a fragment by MaterialListFragmentFactory and placed in fl_detail_content. getPageName returns
 * 0, so the base activity skips its page-name lookups. Swipe-back follows a boolean extra read in
 * initData.
 */
package com.sysalor.material.ui.activity

import androidx.fragment.app.commit
import app.config.ActivityConfig
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialListFragmentFactory

open class MaterialDetailActivity : BaseMaterialActivity(), ActivityConfig {

    /**
     * Stays true until initData reads the intent, and isSwipeBackEnabled reports it.
     */
    private var backEnabled: Boolean = true

    override fun getPageName() = 0

    override fun isSwipeBackEnabled() = backEnabled

    override fun initView() {
        setContentView(R.layout.material_detail_activity)
    }

    override fun initData() {
        backEnabled = intent.getBooleanExtra("", true)

        // The intent must carry a MaterialPackageBean under this key, otherwise the cast throws.
        val materialPackageBean = intent.getSerializableExtra("material_package_bean") as MaterialPackageBean
        val materialDetailFragment = MaterialListFragmentFactory().getMaterialDetailFragment(materialPackageBean)
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fl_detail_content, materialDetailFragment, null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so that the exit uses the slide-out animation.
        overridePendingTransition(R.anim.material_slide_default, R.anim.material_slide_out)
    }
}
