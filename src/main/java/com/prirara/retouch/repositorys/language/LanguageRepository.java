/*
 * Language repository with a static instance slot filled by LanguageRepositoryHolder and a suspend
 * lookup of supported languages.
 */
package com.prirara.retouch.repositorys.language;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 *
 * 语言仓库
 */
public final class LanguageRepository {

    /**
     * 单例实例
     */
    public static LanguageRepository instance;
    /**
     * [LanguageRepository]的持有者
     */
    public static final LanguageRepositoryHolder holder = new LanguageRepositoryHolder();

    /**
     * App支持的语言列表
     */
    public static Object getLanguages(Continuation continuation) {

        // Suspends the caller while the languages block runs on Dispatchers.b, returning its
        // result.
        return BuildersKt.withContext(Dispatchers.b, new LanguageRepository$getLanguages$2(null), continuation);

    }
}
