package com.prirara.retouch.pay.google;

/**
 * 获取Google支付策略提供者
 */
public final class GoogleBillingProvider {


    /**
     * 获取 [ProductStrategy] 实例
     */
    public ProductStrategy getInstance() {
        // ProductStrategy keeps the single instance and creates it under its lock.
        return ProductStrategy.Companion.getInstance();
    }

}
