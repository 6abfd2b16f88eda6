/*
 * Declares six hooks that implementations supply: refreshing VIP settings from two flags,
 * registering a device, preparing a payment for a pay type, reporting a payment, reporting a
 * Purchase and handling a consumed Purchase.
 */
package com.sysalor.googlepay.hook;

import com.android.billingclient.api.Purchase;

import org.jetbrains.annotations.NotNull;

public interface IHook {

    /**
     * 更新vip配置
     */
    void updateVipConfigs(boolean is, boolean isToday);

    /**
     * 注册设备
     */
    void registerDevice();

    /**
     * 支付前的准备
     */
    void beforePayment(int payType);

    /**
     * 上报支付
     */
    void reportPayment();

    /**
     * 上报订阅信息
     */
    void reportPurchase(@NotNull Purchase purchase);

    void onPurchaseConsumed(@NotNull Purchase purchase);
}
