/*
 * Describes how a feature is unlocked. payment_method holds one of four codes, and
 * getVipSwitchType runs the matching caller-supplied callback, treating unknown codes as VIP.
 * isVipFun only checks for the free code, and vip_switch is carried but not read here.
 */
package com.sysalor.router.bean

import java.io.Serializable

data class FunBean(
    // payment_method：付费方式，1预建VIP, 2 激励视频, 3 先激励后vip 4 免费
    var payment_method: Int = 3,
    var vip_switch: Boolean = false
):Serializable{
    companion object{
        const val PAYMENT_VIP = 1 //预建Vip
        const val PAYMENT_REWARDED = 2 //看激励视频
        const val PAYMENT_VIP_AFTER_REWARDED = 3 //先看激励后vip
        const val PAYMENT_FREE = 4 //免费
    }

    fun getVipSwitchType(
        free: () -> Unit,
        vip: () -> Unit,
        rewarded: () -> Unit,
        vipAfterRewarded: () -> Unit
    ){
        // Exactly one callback runs per call; for example, payment_method 0 or 5 falls to else and
        // runs vip.
        when(payment_method){
            PAYMENT_VIP -> {// 预建Vip
                vip.invoke()
            }
            PAYMENT_FREE ->{ // 免费
                free.invoke()
            }
            PAYMENT_REWARDED ->{ // 看激励视频
                rewarded.invoke()
            }
            PAYMENT_VIP_AFTER_REWARDED ->{ // 先看激励后vip
                vipAfterRewarded.invoke()
            }
            else ->{ // 其他情况按照预建vip处理
                vip.invoke()
            }
        }
    }


    /**
     * True for every code except 4, including unknown codes and the default 3.
     */
    fun isVipFun():Boolean{
        return payment_method != PAYMENT_FREE
    }
}
