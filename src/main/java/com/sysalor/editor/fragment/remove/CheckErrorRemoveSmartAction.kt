/*
 * Checks the fragment's smart-removal result before opening the smart removal screen. If there is
 * no result, a tips dialog offers a retry, which relaunches the request, or a cancel, which
 * restores the menu selection. An empty mask list shows a toast instead. Otherwise the edited
 * image is saved on the IO dispatcher into BitmapCache, and then the activity starts with request
 * code 10222.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.RemoveSmartActivity
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckErrorRemoveSmartAction(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        if (fragment.removeSmartBean == null) {
            val startRemoveSmartAction: () -> Unit = {
                fragment.launch { fragment.requestRemoveSmart() }
            }
            val cancelAction: () -> Unit = {
                fragment.updateMenuSelection()
            }
            JumpServiceImplWrap.showTipsDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.p204),
                fragment.getString(R.string.vip_lib_retry),
                "",
                fragment.getString(R.string.app_cancel),
                startRemoveSmartAction,
                cancelAction,
                false
            )
            return
        }
        // A null masks list does not match here, because null == true is false, so it falls
        // through to the launch.
        if (fragment.removeSmartBean?.masks?.isEmpty() == true) {
            ToastUtil.shortBottom(R.string.lp1309)
            fragment.updateMenuSelection()
            return
        }
        // The cache is filled before the activity starts, so the bitmap is already set when the
        // screen opens.
        withContext(Dispatchers.IO) {
            BitmapCache.inputBitmap = fragment.removeView?.save()
        }
        fragment.removeSmartBean?.apply {
            RemoveSmartActivity.startActivityForResult(fragment, this, 10222)
        }
    }
}
