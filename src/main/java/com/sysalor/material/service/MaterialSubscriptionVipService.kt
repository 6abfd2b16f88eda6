package com.sysalor.material.service

import androidx.fragment.app.Fragment

/**
 * Opens the app's VIP offer from the material centre; the result comes back to fragment under
 * requestCode.
 */
interface MaterialSubscriptionVipService {

    fun startToVip(fragment: Fragment, position: Int, requestCode: Int)
}
