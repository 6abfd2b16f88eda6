/*
 * Base activity that attaches a context wrapped by the language service and provides a main-thread
 * coroutine scope backed by its own Job. On create it logs app start, and on a new intent it
 * reapplies the language. As an uncaught exception handler it refreshes VIP info, uploads errors
 * other than OutOfMemoryError, and finishes. onDestroy cancels the scope and disposes the Rx
 * container before the superclass teardown.
 */
package com.sysalor.extend.ui.activity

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, UncaughtExceptionHandler {

    private val disposables = CompositeDisposable()

    override fun attachBaseContext(newBase: Context?) {
        // A non-null base context is wrapped by the language service before attaching; a null one
        // is passed through unchanged.
        newBase?.let { context ->
            super.attachBaseContext(LanguageServiceWrap.attachBaseContext(context))
        } ?: super.attachBaseContext(newBase)
    }

    private val job = Job()

    /**
     * Coroutines launched from this scope run on the main dispatcher as children of job, so
     * cancelling job cancels all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analysisOnAppStart(this)
    }

    /**
     * Cancellation and disposal run before super.onDestroy, so launched coroutines and Rx
     * subscriptions are cancelled while the activity still exists.
     */
    override fun onDestroy() {
        cancel()
        job.cancel()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        LanguageServiceWrap.changeLanguage(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        SubscriptionVipServiceWrap.updateVipInfo()
        // The activity still finishes after an OutOfMemoryError; only the upload is skipped.
        if (throwable !is OutOfMemoryError) {
            CrashlyticsServiceWrap.uploadException(throwable)
        }
        finish()
    }
}
