package com.sysalor.editor.util

/**
 * The font file parser the editor uses: the material module's (parse(path), fontName).
 */
typealias TTFParser = com.sysalor.material.util.TTFParser
