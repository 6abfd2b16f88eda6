package com.prirara.retouch.viewmodels.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysalor.common.util.NetWorkUtil
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import kotlinx.coroutines.launch

class HomeFragmentViewModel : ViewModel() {

    /**
     * -1 means the network is available and 1 means it is not.
     */
    val networkStateLiveData = MutableLiveData<Int>(if (NetWorkUtil.isNetWorkAvailable()) -1 else 1)

    val networkState = networkStateLiveData

    fun showInviteFriend(clickCallback: () -> Unit) {
        viewModelScope.launch {
            if (showVipPromotion()) {
                // This runs on the main thread, because viewModelScope dispatches there by
                // default.
                clickCallback()
            }
        }
    }

    /**
     * Firebase 控制的 VIP 推送
     */
    suspend fun showVipPromotion(): Boolean {
        // 从 Firebase 获取 VIP 推广策略
        val vipStrategy = RemoteConfig.instance.getVipStrategy()
        
        // 判断是否开启实验开关,未开启则不显示
        if (!vipStrategy.try_free_switch) {
            return false
        }
        
        // 判断是否已是 VIP
        if (App.instance.isVipUser()) return false
        
        // 判断免费次数是否用完，使用免费次数仓库
        val freePlan = FreePlanRepository.instance.getFreePlan()
        // A null plan compares as false, so the promotion shows only when the count is exactly
        // zero.
        return freePlan?.availableCount() == 0
    }

    fun setNetworkState(state: Int) {
        networkStateLiveData.value = state
    }
}
