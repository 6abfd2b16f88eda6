/*
 * Records a material free date for the current themeId and pic in local material data.
 */
package com.sysalor.editor.activity

import com.sysalor.material.data.local.MaterialLocalData

internal fun ReplaceBgActivity.updateRewardFreeDate() {
    MaterialLocalData.instance.updateMaterialFreeDate(themeId, pic)
}
