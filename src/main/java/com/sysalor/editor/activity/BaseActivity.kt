/*
 * Base screen for the editor. It applies the chosen language to every context, runs coroutines on
 * the main thread for as long as the screen lives, and holds Rx subscriptions that are disposed
 * with it. When told of an uncaught exception, it refreshes VIP info, reports the error unless it
 * is an OutOfMemoryError, and finishes the screen.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sysalor.common.analytics.analysisOnAppStart
import com.sysalor.common.exception.UncaughtExceptionHandler
import com.sysalor.router.service.crashlytics.wrap.CrashlyticsServiceWrap
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, UncaughtExceptionHandler {
    @JvmField
    protected val job: CompletableJob = Job()

    /**
     * After it is disposed in onDestroy, any disposable added later is disposed at once instead of
     * being kept.
     */
    var compositeDisposable = CompositeDisposable()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LanguageServiceWrap.attachBaseContext(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analysisOnAppStart(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LanguageServiceWrap.changeLanguage(this)
    }

    override fun onDestroy() {
        // cancel() stops the scope built from coroutineContext, which includes job, so coroutines
        // launched from this activity end before the views are torn down.
        cancel()
        job.cancel()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        SubscriptionVipServiceWrap.updateVipInfo()
        handleException(t, e)
    }

    open fun handleException(t: Thread, e: Throwable) {
        // Example: a NullPointerException is uploaded and then the screen finishes; an
        // OutOfMemoryError only finishes it.
        if (e !is OutOfMemoryError) {
            CrashlyticsServiceWrap.uploadException(e)
        }
        finish()
    }
}
