package com.sysalor.common.bean

import com.sysalor.material.bean.CornerType

/**
 * A list item that can be selected and whose corners are rounded by its place in a group.
 */
interface StatusEntity {
    var cornerType: CornerType

    var isSelect: Boolean
}
