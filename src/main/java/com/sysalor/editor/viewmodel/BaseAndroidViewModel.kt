/*
 * Base ViewModel that collects Rx subscriptions in one CompositeDisposable and disposes them when
 * an observed lifecycle reaches ON_DESTROY.
 */
package com.sysalor.editor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /**
     * Once disposed, CompositeDisposable disposes anything added later straight away, unless this
     * var is replaced with a new instance.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Fires only if this object has been added as an observer to some Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
    }
}
