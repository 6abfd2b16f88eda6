/*
 * Serializable pair of flags used as the result type of the rewarded-ad launcher.
 */
package com.sysalor.router.bean.rewarded

import java.io.Serializable

data class RewardedResultBean(
    var isVip:Boolean,
    var hasRewarded:Boolean
) : Serializable {
}
