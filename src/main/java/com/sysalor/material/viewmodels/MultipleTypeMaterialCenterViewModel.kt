package com.sysalor.material.viewmodels

import com.sysalor.material.MaterialOptions
import com.sysalor.material.repositorys.management.ManagementDataRepository

/**
 * instance is read and discarded, so the instance is reached before getMaterialOptionsList() is
 * called.
 */
private suspend fun getAllManageMaterialOptions(): List<MaterialOptions> {
    ManagementDataRepository.instance
    return ManagementDataRepository.getMaterialOptionsList()
}

/**
 * Shared by the multiple-type material centre and its manager page: the material types that can
 * be managed.
 */
class MaterialViewModel : androidx.lifecycle.ViewModel() {

    suspend fun loadOptions(): List<MaterialOptions> = getAllManageMaterialOptions()
}
