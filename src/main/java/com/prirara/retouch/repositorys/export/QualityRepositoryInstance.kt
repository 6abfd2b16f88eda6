/*
 * Acts as a factory function that returns a new QualityRepository on every call.
 */
package com.prirara.retouch.repositorys.export

object QualityRepositoryInstance : () -> QualityRepository {
    override operator fun invoke(): QualityRepository = QualityRepository()
}
