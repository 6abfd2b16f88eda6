/*
 * Exposes one shared, mutable MaterialCenterMultiple entry whose item type is 14.
 */
@file:JvmName("MaterialCenterMultipleKt")

package com.sysalor.material.bean

var ImportFontItemEntity = MaterialCenterMultiple(itemType = 14)
