/*
 * Runs one paged category query when an Observable created from it is subscribed, emitting the
 * result list once and then completing.
 */
package com.sysalor.material.service

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository

class MaterialPackageEmitter(
  private val categoryIds: List<Int>, private val adLocks: List<Int>,
  private val offset: Int, private val pageSize: Int
) : ObservableOnSubscribe<List<MaterialPackageBean>> {
  override fun subscribe(emitter: ObservableEmitter<List<MaterialPackageBean>>) {
    // The query runs on the subscribing thread; Observable.create routes an exception thrown here
    // to onError.
    val list = MaterialDbRepository.getInstance().getPackagesByCategoryIds(categoryIds, adLocks, offset, pageSize)
    emitter.onNext(list)
    emitter.onComplete()
  }
}
