/*
 * Delegates locale handling to LanguageUtil: base contexts are wrapped synchronously, while
 * language changes run in a fire-and-forget coroutine.
 */
package com.prirara.retouch.service.language

import android.content.Context
import com.sysalor.common.util.language.LanguageUtil
import com.sysalor.router.service.language.LanguageService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LanguageServiceImpl : LanguageService {

    override fun attachBaseContext(context: Context): Context {
        return LanguageUtil.attachBaseContext(context)
    }

    override fun changeLanguage(context: Context) {
        // GlobalScope means this returns before the change finishes.
        GlobalScope.launch {
            LanguageUtil.changeLanguage(context)
        }
    }
}
