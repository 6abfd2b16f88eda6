/*
 * Bridges an RxJava stream to one of two targets chosen by kind, and casts the target on every
 * call, so the target must match the kind. For kind 0, the progress button is disabled while
 * numeric progress arrives and enabled again on completion or error, and the subscription is added
 * to the fragment's disposables. For other kinds, values and errors are wrapped as Retrofit
 * results, so the downstream observer receives failures as values instead of a terminal error.
 */
package com.sysalor.material.ui.fragment.material.base

import com.sysalor.material.util.log

import io.reactivex.exceptions.Exceptions as FatalErrors

import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException

import io.reactivex.plugins.RxJavaPlugins as ErrorPlugins

import retrofit2.adapter.rxjava2.Result as CallResult

import retrofit2.Response

import io.reactivex.Observer

/**
 * Kind 0 shows the download progress on a [BaseMaterialCenterDetailFragment];
 * any other kind forwards to a wrapped [Observer] and turns responses and errors into results.
 */
class MaterialDownloadObserver(val target: Any, val kind: Int) : Observer<Any> {
    override fun onComplete() {
        when (kind) {
            0 -> (target as BaseMaterialCenterDetailFragment).binding?.textProgressBar?.isEnabled = true
            else -> {
                (target as Observer<Any>).onComplete()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> (target as BaseMaterialCenterDetailFragment).binding?.textProgressBar?.isEnabled = true
            else -> {
                val observer = target as Observer<Any>
                try {
                    // The error is reported as an error result followed by onComplete, not as an
                    // error.
                    observer.onNext(CallResult.error<Any>(e))
                } catch (error: Throwable) {
                    // If the downstream onNext throws, that error goes to its onError and
                    // onComplete is skipped. If onError also throws, fatal throwables are
                    // rethrown, and otherwise both are combined and passed to the global RxJava
                    // error handler.
                    try {
                        observer.onError(error)
                    } catch (nested: Throwable) {
                        FatalErrors.throwIfFatal(nested)
                        ErrorPlugins.onError(CompositeException(error, nested))
                    }
                    return
                }
                observer.onComplete()
            }
        }
    }

    override fun onNext(o: Any) {
        when (kind) {
            0 -> {
                // Progress may arrive as any Number and is truncated to Int, so 42.7 becomes 42
                // and shows as "42%".
                val it = (o as Number).toInt()
                (target as BaseMaterialCenterDetailFragment).run {
                    binding?.textProgressBar?.let {
                        it.showIcon = false
                        it.invalidate()
                    }
                    log(msg = "素材详情进度:${it}")
                    binding?.textProgressBar?.isEnabled = false
                    binding?.textProgressBar?.setText("${it}%")
                    binding?.textProgressBar?.progress = it
                }
            }
            else -> {
                // Any response becomes a response result, whatever its content.
                @Suppress("UNCHECKED_CAST")
                val result = CallResult.response(o as Response<Any>)
                (target as Observer<Any>).onNext(result)
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            0 -> (target as BaseMaterialCenterDetailFragment).disposables.add(disposable)
            else -> {
                (target as Observer<Any>).onSubscribe(disposable)
            }
        }
    }
}
