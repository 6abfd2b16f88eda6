/*
 * Marks a material as selected without refreshing any view.
 */
package com.prirara.retouch.adapter

import com.prirara.retouch.bean.BaseMaterial

private object SelectItemFunction1 : (BaseMaterial) -> Unit {
    override fun invoke(it: BaseMaterial) {
        it.isSelected = true
    }
}
