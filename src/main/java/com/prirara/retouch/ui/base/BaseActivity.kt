/*
 * Base activity that gives each screen a main-thread coroutine scope tied to its own Job, an Rx
 * disposable container and a language-wrapped context. On creation it starts background work that
 * subscribes to a messaging topic and then registers a stored token. Both the scope's job and the
 * container are released in onDestroy. The activity also implements an uncaught-exception callback
 * that refreshes VIP info, reports the error and closes the screen.
 */
package com.prirara.retouch.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sysalor.common.util.SPUtil
import com.sysalor.router.service.crashlytics.wrap.CrashlyticsServiceWrap
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.prirara.retouch.repositorys.firebase.FirebaseMessageRepository
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseActivity : androidx.appcompat.app.AppCompatActivity(), CoroutineScope,
    Thread.UncaughtExceptionHandler {
    val compositeDisposable = CompositeDisposable()

    val job = Job()

    /**
     * Combining Main with this activity's job means cancelling the job cancels every coroutine
     * started through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun attachBaseContext(newBase: Context?) {
        // When newBase is null, the language wrapper is skipped and null goes straight to super.
        newBase?.let {
            super.attachBaseContext(LanguageServiceWrap.attachBaseContext(it))
        } ?: let {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // This runs in GlobalScope rather than this activity's scope, so onDestroy does not
            // cancel it.
            GlobalScope.launch(Dispatchers.IO) {
                FirebaseMessageRepository.instance.firebaseSubscribeToTopic()
                // The one-second delay keeps topic subscription ahead of token registration; the
                // token comes from shared preferences and defaults to an empty string.
                delay(1000)
                FirebaseMessageRepository.instance.registerFirebaseToken(
                    SPUtil.getSP(
                        "sp_firebase_message_token",
                        ""
                    )
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onDestroy() {
        cancel()
        job.cancel()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Re-applies the language when an existing instance receives a new intent.
        LanguageServiceWrap.changeLanguage(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        SubscriptionVipServiceWrap.updateVipInfo()

        // Every throwable except OutOfMemoryError is uploaded; in all cases the VIP refresh runs
        // first and the activity then finishes.
        if (e !is OutOfMemoryError) {
            CrashlyticsServiceWrap.uploadException(e)
        }
        finish()
    }
}
