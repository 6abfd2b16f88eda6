/*
 * Wraps a single MaterialLoadSealed value and, unlike the sibling beans, is not Serializable.
 */
package com.sysalor.router.bean

import com.sysalor.material.bean.MaterialLoadSealed

data class AppImagesBean(
    var materialLoadSealed: MaterialLoadSealed
)
