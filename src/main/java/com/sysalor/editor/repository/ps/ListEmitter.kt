package com.sysalor.editor.repository.ps

import aa.o_2
import aa.p_2
import com.sysalor.material.data.local.MaterialLocalDataByObservable

// Mode 0 emits the list once and completes; other modes hand the list to the material loader.
class ListEmitter<T>(val list: List<T>, val mode: Int) : p_2<List<T>> {
    override fun subscribe(emitter: o_2<List<T>>) {
        when (mode) {
            // onNext runs before onComplete, so an empty list is still emitted once.
            0 -> emitter.onNext(list).also { emitter.onComplete() }
            else -> MaterialLocalDataByObservable.emitMaterialPackageBeansByCategory(list, emitter)
        }
    }
}
