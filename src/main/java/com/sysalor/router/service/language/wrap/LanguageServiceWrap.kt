/*
 * Delegates locale work to an optionally loaded LanguageService.
 */
package com.sysalor.router.service.language.wrap

import android.content.Context

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.language.LanguageService

object LanguageServiceWrap {
    private val languageService = AutoServiceUtil.load(LanguageService::class.java)

    /**
     * Returns the given context unchanged when no service is loaded or it yields null.
     */
    fun attachBaseContext(context: Context): Context = languageService?.attachBaseContext(context) ?: context

    fun changeLanguage(context: Context) {
        languageService?.changeLanguage(context)
    }
}
