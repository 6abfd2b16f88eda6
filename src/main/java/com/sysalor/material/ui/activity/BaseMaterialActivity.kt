/*
 * Base activity that gives its subclasses a main-thread coroutine scope and an RxJava disposable
 * container, and tears both down in onDestroy. onCreate creates the job first and then calls
 * initView before initData, so either hook can launch coroutines. Language wrapping is applied in
 * attachBaseContext and onCreate only while d0_2.languageHook is set. Each subclass reports a
 * page-name string resource, which onResume and onPause look up.
 */
package com.sysalor.material.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.d0_2
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

abstract class BaseMaterialActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Assigned in onCreate, so reading coroutineContext before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    /**
     * Coroutines launched from this scope run on the UI thread and are all cancelled by
     * job.cancel() in onDestroy. Because the job is a SupervisorJob, one failing child does not
     * cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Subclasses in the module add their subscriptions here so that onDestroy disposes them
     * together.
     */
    internal val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before initView and initData so that launches made in those hooks have a live
        // parent job.
        job = SupervisorJob()

        localClassName

        if (d0_2.languageHook != null) {
            LanguageServiceWrap.changeLanguage(this)
        }

        // The order matters: MaterialCenterActivity's initData uses the binding that its initView
        // creates.
        initView()
        initData()
    }

    override fun onDestroy() {
        // Subscriptions and coroutines are stopped before super.onDestroy, so none of them outlive
        // the activity.
        disposables.dispose()

        job.cancel()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A value of 0 means there is no page name, and the lookup is skipped.
        // MaterialDetailActivity returns 0.
        if (getPageName() != 0) {
            try {
                getString(getPageName())
                if (d0_2.reportHook != null) {
                    getString(getPageName())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if (getPageName() != 0) {
            try {
                getString(getPageName())
                if (d0_2.reportHook != null) {
                    getString(getPageName())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrap with the language service only once it is available; fall back to the given context otherwise
        newBase?.let {
            super.attachBaseContext(
                if (d0_2.languageHook != null) LanguageServiceWrap.attachBaseContext(it) ?: it else it
            )
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * Returns a string resource id, or 0 to opt out of the lifecycle lookups.
     */
    abstract fun getPageName(): Int

    abstract fun initView()

    abstract fun initData()
}
