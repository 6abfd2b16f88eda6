/*
 * Handles the invite screen's buttons by the action code given at construction: 0 closes the
 * screen, 1 shows a short toast at the top and then closes, and any other code reads the selected
 * product from the activity's view model.
 */
package com.prirara.retouch.ui.activity.settings

import android.view.View
import com.sysalor.common.util.ToastUtil
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.R

class InviteFriendClickListener(private val activity: InviteFriendActivity, private val action: Int) :
    View.OnClickListener {

    public override fun onClick(view: View?) {
        activity.apply {
            when (action) {
                0 -> {
                    InviteFriendActivity.DEFAULT_INDEX
                    onBackPressed()
                }

                1 -> {
                    InviteFriendActivity.DEFAULT_INDEX
                    ToastUtil.shortTop(R.string.a235)
                    onBackPressed()
                }
                else -> {
                    InviteFriendActivity.DEFAULT_INDEX
                    val value = viewModel.selectedProductFlow.value as Product?
                }
            }
        }
    }
}
