/*
 * Hosts the material list screen. It reads MaterialOptions from the launching intent, publishes
 * them and their analPrefix on d0_2, and places the fragment built by MaterialListFragmentFactory
 * into fragment_content. ResultData is cleared when the screen opens and again when it is
 * destroyed. On the final back press, ResultData is marked for update when the repository's
 * material-change value has type 1 or 2. Activity results are passed on to every attached
 * fragment.
 */
package com.sysalor.material.ui.activity

import android.content.Intent
import androidx.fragment.app.commit
import androidx.work.d0_2
import app.config.ActivityConfig
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialActivityMaterialCenterBinding
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.util.MaterialListFragmentFactory
import com.sysalor.material.util.ResultData
import com.sysalor.material.util.log

class MaterialCenterActivity : BaseMaterialActivity(), ActivityConfig {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Nullable so that onDestroy can drop the view hierarchy. It is set in initView, which runs
     * before initData.
     */
    private var binding: MaterialActivityMaterialCenterBinding? = null
    internal var options: MaterialOptions? = null

    override fun getPageName() = R.string.material_page_material_center

    override fun isSwipeBackEnabled() = true

    override fun initView() {
        binding = MaterialActivityMaterialCenterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initData() {
        // Removes results left over from an earlier visit before this screen starts filling them.
        ResultData.clearResultData()

        // The launching intent must carry this extra as a MaterialOptions. If it is missing or has
        // another type, the non-null cast throws.
        options = intent.getSerializableExtra("com.sysalor.material.material_options") as MaterialOptions

        d0_2.materialOptions = options
        // This block runs only when analPrefix is non-null, so an earlier d0_2.analPrefix stays in
        // place otherwise.
        options?.analPrefix?.apply {
            d0_2.analPrefix = this
            log("素材", "enterFrom :${this}")
        }

        val fragment = options?.let { MaterialListFragmentFactory().getMaterialListFragment(it) }
        fragment?.apply {
            // allowStateLoss lets the commit go through even after the state has been saved, but
            // the replacement can then be lost on restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fragment_content, this@apply, null)
            }
        }

        binding?.apply {
            tvTitle.text = options?.toolBarTitle

            // 0: back, 1: manager
            ivBack.setOnClickListener(MaterialCenterClickListener(this@MaterialCenterActivity, 0))
            ivManager.setOnClickListener(MaterialCenterClickListener(this@MaterialCenterActivity, 1))
        }

        options?.showAd
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager receives every result, so each fragment has to filter by
        // requestCode itself.
        val fragments = supportFragmentManager.fragments
        fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Pops the fragment back stack first. The activity finishes only when the back stack is
        // empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            val download = MaterialCenterLocalDataRepository.getInstance().materialChangeLiveData.value
            // Types 1 and 2 both mark the change for update; for example, type 2 leads to the
            // update call. A null value or any other type leaves ResultData untouched.
            if (download != null && download.type == 2 ||
                download != null && download.type == 1) {
                ResultData.updateMaterialChangeStatusToUpdate()
            }

            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Drops the view reference and clears ResultData before the base class cancels the job and
        // disposes the subscriptions.
        binding = null
        ResultData.clearResultData()
        super.onDestroy()
    }
}
