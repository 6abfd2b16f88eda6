package com.sysalor.material.service

import aa.o_2
import aa.p_2
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository

class MaterialPackageEmitter(
  private val categoryIds: List<Int>, private val adLocks: List<Int>,
  private val offset: Int, private val pageSize: Int
) : p_2<List<MaterialPackageBean>> {
  /**
   * Runs one page query, emits the list once, then completes.
   */
  override fun subscribe(emitter: o_2<List<MaterialPackageBean>>) {
    val list = MaterialDbRepository.getInstance().getPackagesByCategoryIds(categoryIds, adLocks, offset, pageSize)
    emitter.onNext(list)
    emitter.onComplete()
  }
}
