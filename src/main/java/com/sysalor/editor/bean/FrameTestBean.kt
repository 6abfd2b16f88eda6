/*
 * Holds a frame's name, its path, and a selection flag that defaults to false.
 */
package com.sysalor.editor.bean

data class FrameTestBean(var name: String, var path: String, var isSelect: Boolean = false)
