package com.google.firebase.messaging

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import app.debug.RetouchRegistry
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.sysalor.common.util.SPUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Small callbacks and stream transformers shared by the app's screens; the mode picks the role:
 * 5 stores a new push token, 12 reports a stream error, 13 keeps no splash on screen, 14 logs the
 * analytics instance id, 18 takes an activity result nobody reads, 19/20/24/25 run the upstream on
 * the I/O pool and deliver on the main thread, 21 runs and delivers on the I/O pool, 26 hands the
 * refined bitmap on as it is.
 */
class AppCallbacks<T>(private val mode: Int) : ObservableTransformer<T, T>, SingleTransformer<T, T>,
    Consumer<T>, Function<T, T>, OnSuccessListener<T>, OnCompleteListener<T>,
    ActivityResultCallback<T>, SplashScreen.KeepOnScreenCondition {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        when (mode) {
            21 -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            else -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    override fun apply(upstream: Single<T>): SingleSource<T> =
        when (mode) {
            21 -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            else -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    override fun apply(t: T & Any): T = t

    override fun accept(t: T) {
        if (t is Throwable) {
            RetouchRegistry.lock.error(t)
        }
    }

    override fun onSuccess(result: T) {
        if (mode == 5 && result is String) {
            RetouchRegistry.lock.info("消息推送 token:%s", result)
            SPUtil.setSP("sp_firebase_message_token", result)
        }
    }

    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful) {
            RetouchRegistry.lock.info("app instance id:%s", task.result)
        } else {
            RetouchRegistry.lock.error(task.exception)
        }
    }

    override fun onActivityResult(result: T) {
        // The launching screen reads nothing back from the screen it opened.
    }

    override fun shouldKeepOnScreen(): Boolean = false
}
