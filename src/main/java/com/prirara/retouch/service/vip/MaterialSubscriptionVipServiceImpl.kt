/*
 * Implements the material module's MaterialSubscriptionVipService so that a request from a
 * fragment opens VipMainSubscriptionActivity, with the outcome returned to that fragment's
 * onActivityResult under requestCode.
 */
package com.prirara.retouch.service.vip

import android.content.Intent

import androidx.fragment.app.Fragment

import com.sysalor.material.service.MaterialSubscriptionVipService
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity

class MaterialSubscriptionVipServiceImpl : MaterialSubscriptionVipService {

    override fun startToVip(fragment: Fragment, position: Int, requestCode: Int) {
        val intent = Intent(fragment.context, VipMainSubscriptionActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }
}
