/*
 * Serializable holder for the rewarded-ad placement ids and the message, tips and click position
 * sent with a request.
 */
package com.sysalor.router.bean.rewarded

import java.io.Serializable

data class RewardedAdInfoBean(
    var rewardedVideoPlacementId: String,
    var rewardedInterstitialPlacementId: String = "",

    var message:String = "",
    var tips:String = "",
    var clickPos: Int = 0

) : Serializable {
}
