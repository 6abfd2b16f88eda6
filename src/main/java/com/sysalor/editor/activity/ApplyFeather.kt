/*
 * Copies the value into the background layer's feather size, if a layer exists.
 */
package com.sysalor.editor.activity

fun ReplaceBgActivity2.applyFeather(value: Float) {
    backgroundLayer?.featherSize = value
}
