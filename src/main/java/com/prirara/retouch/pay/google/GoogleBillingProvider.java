package com.prirara.retouch.pay.google;

/**
 * 获取Google支付策略提供者
 */
public final class GoogleBillingProvider {


    /**
     * 获取 [ProductStrategy] 实例
     */
    public ProductStrategy getInstance() {
        // The lock-free read serves the common case; the second read under the lock keeps two
        // threads from both creating an instance.
        ProductStrategy tempInstance = ProductStrategy.instance;
        if (tempInstance != null) {
            return tempInstance;
        }
        synchronized (this) {
            ProductStrategy strategy = ProductStrategy.instance;
            if (strategy == null) {
                strategy = new ProductStrategy();
                ProductStrategy.instance = strategy;
            }
            return strategy;
        }
    }

}
