/*
 * Supplies the app's language list, read from assets on the IO dispatcher. It applies a chosen
 * language by storing its code, rebuilding the localized context and refreshing the default
 * request parameters. Callers reach the repository through the companion's holder.
 */
package com.prirara.retouch.repositorys.language

import com.sysalor.common.BaseContext
import com.sysalor.common.util.language.LanguageConfigs
import com.sysalor.common.util.language.LanguageUtil
import com.sysalor.editor.api.RetouchApi
import com.prirara.retouch.App
import com.prirara.retouch.bean.language.LanguageBean
import app.config.AppConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 语言仓库
 */
class LanguageRepository {

    companion object {
        /**
         * 单例实例
         */
        @JvmField
        var instance: LanguageRepository? = null

        /**
         * [LanguageRepository]的持有者
         */
        @JvmField
        val holder = LanguageRepositoryHolder()

        /**
         * Goes through holder and does not read the instance field.
         */
        fun getInstance(): LanguageRepository = holder.getInstance()
    }

    /**
     * App支持的语言列表
     */
    suspend fun getLanguages(): List<LanguageBean> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers must be in a coroutine.
        getLanguagesFromAssets()
    }

    /**
     * Stores the chosen language and switches the app's resources and request parameters to it,
     * as a long press in the language list does.
     */
    fun updateLanguage(bean: LanguageBean) {
        val app = App.getApp()
        LanguageConfigs.setLanguageCode(app, bean.code)
        // The rebuilt context is held only weakly, so app.localeContext may later hold a cleared
        // reference.
        app.localeContext = WeakReference(LanguageUtil.updateConfiguration(app, bean.code))
        // Both maps are refreshed after the language code is stored, and each gets the result of
        // its own defaultPublicParams call.
        AppConfig.cacheMap = RetouchApi.defaultPublicParams()
        BaseContext.defaultParamsMap = RetouchApi.defaultPublicParams()
    }
}
