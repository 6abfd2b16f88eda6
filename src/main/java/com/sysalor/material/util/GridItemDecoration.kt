package com.sysalor.material.util

/**
 * The grid spacing decoration, as the material and editor lists name it.
 */
typealias GridItemDecoration = com.sysalor.common.view.itemDecoration.GridItemDecoration
