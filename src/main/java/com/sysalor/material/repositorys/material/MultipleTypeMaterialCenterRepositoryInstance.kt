/*
 * A Function0 factory that builds a new MultipleTypeMaterialCenterRepository on every invocation.
 */
package com.sysalor.material.repositorys.material

internal object MultipleTypeMaterialCenterRepositoryInstance :
    Function0<MultipleTypeMaterialCenterRepository> {
    override fun invoke(): MultipleTypeMaterialCenterRepository {
        return MultipleTypeMaterialCenterRepository()
    }
}
