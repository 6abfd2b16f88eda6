package com.sysalor.material.data.local

import com.sysalor.material.repositorys.MaterialCenterRepository
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class MaterialLocalDataByObservable private constructor() {

    companion object {
        val instance: MaterialLocalDataByObservable by lazy { MaterialLocalDataByObservable() }

        /**
         * Hands an already gathered list of one category's packages to its subscriber: the list
         * once (an empty one too), then completion.
         */
        fun <T> emitMaterialPackageBeansByCategory(list: List<T>, emitter: ObservableEmitter<List<T>>) {
            if (emitter.isDisposed) return
            emitter.onNext(list)
            emitter.onComplete()
        }

        /**
         * Emits the JSON of one page of the categories' packages with the given ad locks, then
         * completion.
         */
        @Suppress("UNCHECKED_CAST")
        fun emitMaterialPackageBeansWithAdLocks(
            categoryIds: List<*>, adLocks: List<*>, page: Int, size: Int, emitter: ObservableEmitter<Any>
        ) {
            emitter.onNext(
                MaterialLocalDataByNormal.instance.getMaterialPackageBeans(
                    categoryIds as List<Int>, adLocks as List<Int>, page, size
                )
            )
            emitter.onComplete()
        }

        /**
         * Emits the JSON of the theme's package bean for pic, or "" when there is none.
         */
        fun emitMaterialPackageBeanByThemeId(themeId: String, pic: String, emitter: ObservableEmitter<String>) {
            emitter.onNext(
                MaterialCenterRepository.getMaterialPackageBeanByThemeId(themeId, pic)?.let { Gson().toJson(it) } ?: ""
            )
        }
    }

    /**
     * Emits the JSON of the theme's package beans, or an empty string when the lookup returns
     * null.
     */
    fun getMaterialPackageBeanByThemeId(themeId: String, pic: String = ""): Observable<String> =
        Observable.create {
            MaterialCenterRepository.getMaterialPackageBeanByThemeId(themeId, pic)?.let { beans ->
                it.onNext(Gson().toJson(beans))
            } ?: run {
                it.onNext("")
            }
        }

    /**
     * The lookup runs on each subscription, so it happens on the subscribing thread. Exactly one
     * JSON string is emitted, then the stream completes.
     */
    fun getMaterialPackageBeans(categoryIds: List<Int>): Observable<String> = Observable.create {
        it.onNext(MaterialLocalDataByNormal.instance.getMaterialPackageBeans(categoryIds))
        it.onComplete()
    }

    fun getMaterialPackageBeans(
        categoryIds: List<Int>,
        adLocks: List<Int>,
        offset: Int,
        size: Int
    ): Observable<String> =
        Observable.create {
            it.onNext(
                MaterialLocalDataByNormal.instance.getMaterialPackageBeans(
                    categoryIds,
                    adLocks,
                    offset,
                    size
                )
            )
            it.onComplete()
        }
}
