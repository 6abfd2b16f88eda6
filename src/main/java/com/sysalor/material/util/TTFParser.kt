package com.sysalor.material.util

import java.io.File
import java.io.RandomAccessFile

/**
 * Reads a TrueType/OpenType font's name table; after parse, fontName holds the family name (or
 * the full name when no family name is stored), or null when the file has none.
 */
class TTFParser {

    var fontName: String? = null
        private set

    private val names = HashMap<Int, String>()

    fun parse(fileName: String?) {
        fontName = null
        names.clear()
        if (fileName.isNullOrEmpty() || !File(fileName).isFile) return
        RandomAccessFile(fileName, "r").use { file ->
            file.seek(4)
            val numTables = file.readUnsignedShort()
            file.skipBytes(6)
            var nameOffset = -1L
            for (i in 0 until numTables) {
                val tag = ByteArray(4).also { file.readFully(it) }
                file.skipBytes(4) // checksum
                val offset = file.readInt().toLong() and 0xFFFFFFFFL
                file.skipBytes(4) // length
                if (String(tag, Charsets.US_ASCII) == "name") {
                    nameOffset = offset
                    break
                }
            }
            if (nameOffset < 0) return
            file.seek(nameOffset)
            file.skipBytes(2) // format
            val count = file.readUnsignedShort()
            val stringOffset = file.readUnsignedShort()
            for (i in 0 until count) {
                file.seek(nameOffset + 6 + i * 12L)
                val platformId = file.readUnsignedShort()
                file.skipBytes(4) // encoding and language
                val nameId = file.readUnsignedShort()
                val length = file.readUnsignedShort()
                val offset = file.readUnsignedShort()
                if (names.containsKey(nameId) && platformId != 3) continue
                file.seek(nameOffset + stringOffset + offset)
                val bytes = ByteArray(length).also { file.readFully(it) }
                // Platforms 0 (Unicode) and 3 (Windows) store UTF-16BE text, 1 (Mac) single bytes.
                val text = if (platformId == 1) String(bytes, Charsets.ISO_8859_1) else String(bytes, Charsets.UTF_16BE)
                if (text.isNotBlank()) names[nameId] = text
            }
            fontName = names[1] ?: names[4]
        }
    }

}
