package com.sysalor.material.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.sysalor.material.bean.db.MaterialPackageBean
import kotlinx.coroutines.launch

/**
 * The delete dialog's confirm action: removes the package from the manager's list and storage.
 */
class DeletePackageCallback(
    private val fragment: MaterialCenterManagerFragment,
    private val bean: MaterialPackageBean?
) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.deleteMaterial(bean)
        }
    }
}
