package com.sysalor.router.service.language

import android.content.Context

interface LanguageService {

    fun attachBaseContext(context: Context): Context

    fun changeLanguage(context: Context)
}
