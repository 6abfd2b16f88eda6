package app.vip;

import com.sysalor.router.service.AutoServiceUtil;

import com.prirara.retouch.service.vip.AccountHoldNotifier;

/**
 * Loaded once during class initialisation through AutoServiceUtil; every caller shares this
 * instance.
 */
public abstract class VipServiceHolder {
    public static final AccountHoldNotifier vipService = AutoServiceUtil.INSTANCE.load(AccountHoldNotifier.class);

    /**
     * The same instance, under the name the account-hold prompt reads.
     */
    public static final AccountHoldNotifier accountHoldNotifier = vipService;

    public static AccountHoldNotifier getVipService() {
        return vipService;
    }
}
