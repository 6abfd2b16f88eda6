/*
 * Holds home-screen network state and decides whether to show an invite entry or a VIP promotion.
 * The network state is an Int in LiveData that starts at -1 when a network is available and 1
 * otherwise, and changes only through setNetworkState. The invite check passes only when that
 * state is 2, so a caller must set it first. Both checks read remote config and the free-plan
 * repository and run the given callback only when every condition holds.
 */
package com.prirara.retouch.viewmodels.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysalor.common.util.NetWorkUtil
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.ReferrerRepository
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HomeFragmentViewModel : ViewModel() {

    val networkStateLiveData = MutableLiveData<Int>(if (NetWorkUtil.isNetWorkAvailable()) -1 else 1)

    /**
     * Refers to the same object as networkStateLiveData, not a read-only copy.
     */
    val networkState = networkStateLiveData

    /**
     * Each check returns early on failure; show runs only when Benefit_Switch is true, a free plan
     * exists, the state is 2, one or two free uses remain and the referrer bean has status 1.
     */
    suspend fun showInviteFriend(show: () -> Unit) {
        coroutineScope {
            val switch = AppRemoteConfigs.instance.getBoolean("Benefit_Switch", false)
            if (!switch) {
                return@coroutineScope
            }
            val freePlanInfoBean = FreePlanRepository.instance.getFreePlan() ?: return@coroutineScope
            val networkState = networkStateLiveData.value ?: return@coroutineScope
            if (networkState != 2) {
                return@coroutineScope
            }
            //邀请入口满足条件：有次数免费，且次数<=2
            val availableCount = freePlanInfoBean.availableCount()

            // For example, 0 or 3 remaining uses both return without showing.
            if (availableCount !in 1..2) {
                return@coroutineScope
            }

            ReferrerRepository.instance.getReferrerUrlBean()?.run {
                if (status == 1)
                    show()
            }
        }
    }

    fun showVipPromotion(clickCallback: () -> Unit) {
        // viewModelScope cancels the check if the ViewModel is cleared, in which case
        // clickCallback never runs.
        viewModelScope.launch {
            if (showVipPromotion()) {
                clickCallback()
            }
        }
    }

    /**
     * Firebase 控制的 VIP 推送
     */
    suspend fun showVipPromotion(): Boolean {
        // 从 Firebase 获取 VIP 推广策略
        val vipStrategy = RemoteConfig.getVipStrategy()
        
        // 判断是否开启实验开关,未开启则不显示
        if (!vipStrategy.try_free_switch) {
            return false
        }
        
        // 判断是否已是 VIP
        if (App.instance.isVipUser()) return false
        
        // 判断免费次数是否用完，使用免费次数仓库
        val freePlan = FreePlanRepository.instance.getFreePlan()
        // A missing plan gives null, which is not equal to 0, so this is true only when a plan
        // exists with no uses left.
        return freePlan?.availableCount() == 0
    }

    fun setNetworkState(state: Int) {
        // Writing value directly must happen on the main thread, as LiveData requires for
        // setValue.
        networkStateLiveData.value = state
    }
}
