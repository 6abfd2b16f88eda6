package app.vip;

import com.sysalor.router.service.AutoServiceUtil;

import com.prirara.retouch.service.vip.AccountHoldNotifier;

/**
 * Loaded once during class initialisation through AutoServiceUtil; every caller shares this
 * instance.
 */
public abstract class VipServiceHolder {
    public static final AccountHoldNotifier vipService = AutoServiceUtil.INSTANCE.load(AccountHoldNotifier.class);
}
