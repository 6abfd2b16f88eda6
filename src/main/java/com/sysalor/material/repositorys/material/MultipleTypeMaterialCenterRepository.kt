package com.sysalor.material.repositorys.material

/**
 * The multiple-type material centre's repository, shared through instance.
 */
class MultipleTypeMaterialCenterRepository {

    companion object {
        val instance: Lazy<MultipleTypeMaterialCenterRepository> = lazy(MultipleTypeMaterialCenterRepositoryInstance)
    }
}
