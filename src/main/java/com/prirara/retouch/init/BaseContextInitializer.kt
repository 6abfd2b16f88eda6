/*
 * Fills a BaseContext with fixed settings (global, app type 501, the Google Play channel), plus
 * the current user id and the editor API's default public parameters.
 */
package com.prirara.retouch.init

import com.sysalor.common.BaseContext
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.api.RetouchApi

/**
 * 默认配置BaseContext
 */
internal object BaseContextInitializer : Function1<BaseContext, Unit> {
    override fun invoke(config: BaseContext) {
        config.isGlobal = true
        config.appType = 501
        config.channel = "googleplay"
        config.userId = AppUtil.getUserId()
        config.defaultParamsMap = RetouchApi.defaultPublicParams()
    }
}
