package com.sysalor.editor.repository.ps

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.sysalor.material.data.local.MaterialLocalDataByObservable

// Mode 0 emits the list once and completes; other modes hand the list to the material loader.
class ListEmitter<T>(val list: List<T>, val mode: Int) : ObservableOnSubscribe<List<T>> {
    override fun subscribe(emitter: ObservableEmitter<List<T>>) {
        when (mode) {
            // onNext runs before onComplete, so an empty list is still emitted once.
            0 -> emitter.onNext(list).also { emitter.onComplete() }
            else -> MaterialLocalDataByObservable.emitMaterialPackageBeansByCategory(list, emitter)
        }
    }
}
