package com.prirara.retouch.viewmodels.home

import androidx.lifecycle.ViewModel
import com.prirara.retouch.repositorys.ReferrerRepository
import com.prirara.retouch.repositorys.plan.free.ImageFreePlanRepoditories
import com.prirara.retouch.repositorys.remote.RemoteConfigRepositories
import kotlinx.coroutines.coroutineScope

class HomeFragmentViewModel : ViewModel() {
    /**
     * Calls show only when the remote switch is on, free-plan info and network state both exist,
     * the state is 2, the free count is 1 or 2, and the referrer status is 1; any other case
     * returns without calling it.
     */
    suspend fun showInviteFriend(show: () -> Unit) {
        coroutineScope {
            val switch = RemoteConfigRepositories.instance.getBooleanValue("Benefit_Switch", false)
            if (!switch) {
                return@coroutineScope
            }
            val freePlanInfoBean = ImageFreePlanRepoditories.instance.getFreePlanInfo() ?: return@coroutineScope
            val networkState = networkStateLiveData.value ?: return@coroutineScope
            if (networkState != 2) {
                return@coroutineScope
            }
            //邀请入口满足条件：有次数免费，且次数<=2
            val availableCount = freePlanInfoBean.availableCount()

            // For example, a count of 0 or 3 hides the entry.
            if (availableCount !in 1..2) {
                return@coroutineScope
            }

            ReferrerRepository.instance.getReferrerUrlBean()?.run {
                if (status == 1)
                    show()
            }
        }
    }
}
