/*
 * Acts as the completion action of a service background download: it launches the block that
 * applies the downloaded package to the tapped item's row.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.functions.Action

class ServiceBgApplyRunnable(
    private val fragment: ServiceBgFragment,
    private val materialPackage: MaterialPackageBean,
    private val bean: BgBean,
    private val position: Int
) : Action {

    override fun run() {
        fragment.launch(
            block = serviceBgInitViewBlock(fragment, materialPackage, bean, position)
        )
    }
}
