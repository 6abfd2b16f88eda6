package com.sysalor.material.viewmodels

import com.sysalor.material.MaterialOptions
import com.sysalor.material.repositorys.management.ManagementDataRepository

private suspend fun getAllManageMaterialOptions(): List<MaterialOptions> {
    // instance is read and discarded, so the instance is reached before getMaterialOptionsList()
    // is called.
    ManagementDataRepository.instance
    return ManagementDataRepository.getMaterialOptionsList()
}
