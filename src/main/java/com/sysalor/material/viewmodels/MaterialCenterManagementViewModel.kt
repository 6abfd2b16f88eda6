package com.sysalor.material.viewmodels

import com.sysalor.material.MaterialOptions
import com.sysalor.material.repositorys.management.ManagementDataRepository

private suspend fun getAllManageMaterialOptions(): List<MaterialOptions> {
    // instance.value is read and discarded, so the instance is reached before getMaterialOptions()
    // is called.
    ManagementDataRepository.instance.value
    return ManagementDataRepository.getMaterialOptions()
}
