/*
 * Measures character widths and rearranges multi-line text into columns for vertical layout. Each
 * input line becomes one column, and each output row holds the character at one position from
 * every line, in line order. Lines too short for a row get a space in their column. The overload
 * that takes a mode first passes the lines through alignText, which adds leading spaces so that
 * shorter columns start lower down.
 */
package com.sysalor.editor.view.editor.util

import android.graphics.Paint

class TextUtil {
    companion object {

        @JvmStatic
        fun measureMaxWidth(text: String, paint: Paint): Float {
            var strWidth = 0f
            var i = 0
            val n = text.length
            while (i < n) {
                val eachStr = text[i].toString()
                val eachStrWidth = paint.measureText(eachStr)
                if (eachStrWidth >= strWidth) {
                    strWidth = eachStrWidth
                }
                i++
            }

            return strWidth
        }


        @JvmStatic
        fun convertTextVertical(text: String): Array<String> {
            // Each line becomes one column. Empty text gives one empty line, so maxRow stays 0 and
            // the result is an array holding one empty string.
            val oldStr = text.split("\n").toTypedArray()
            val oldStrList = oldStr.toMutableList()

            var maxRow = 0
            for (str in oldStrList) {
                if (str.length >= maxRow) {
                    maxRow = str.length
                }
            }

            val strBuilder = StringBuilder()
            // Example: "ab\nc" gives the lines ["ab","c"] with maxRow 2. Row 0 is "ac" and row 1
            // is "b " because "c" has no second char, so the result is ["ac","b "].
            for (j in 0 until maxRow) {
                val rowBuilder = StringBuilder()
                for (s in oldStrList) {
                    if (j < s.length) {
                        rowBuilder.append(s[j])
                    } else {
                        rowBuilder.append(" ")
                    }
                }

                // The last row gets no trailing newline, so the final split yields exactly maxRow
                // entries and no empty one at the end.
                if (j != maxRow - 1) {
                    rowBuilder.append("\n")
                }
                strBuilder.append(rowBuilder)
            }

            // Joining the rows and splitting them again returns one array entry per row.
            return strBuilder.toString().split("\n").toTypedArray()
        }

        @JvmStatic
        fun convertTextVertical(text: String, mode: Int): Array<String> {
            val oldStr = text.split("\n").toTypedArray()
            val oldStrList = oldStr.toMutableList()
            alignText(oldStrList, mode)

            var maxRow = 0
            for (str in oldStrList) {
                if (str.length >= maxRow) {
                    maxRow = str.length
                }
            }

            val strBuilder = StringBuilder()
            for (j in 0 until maxRow) {
                val rowBuilder = StringBuilder()
                for (s in oldStrList) {
                    if (j < s.length) {
                        rowBuilder.append(s[j])
                    } else {
                        rowBuilder.append(" ")
                    }
                }

                if (j != maxRow - 1) {
                    rowBuilder.append("\n")
                }
                strBuilder.append(rowBuilder)
            }


            return strBuilder.toString().split("\n").toTypedArray()
        }

        // mode 4 pads lines to center them, mode 5 pads them to the end
        private fun alignText(strList: MutableList<String>, mode: Int) {
            // Any mode other than 4 or 5 leaves the list unchanged.
            when (mode) {
                4 -> {
                    var maxRow = 0
                    for (str in strList) {
                        if (str.length > maxRow) {
                            maxRow = str.length
                        }
                    }

                    var j = 0
                    val n: Int = strList.size
                    while (j < n) {
                        var str = strList[j]
                        // The division rounds down. With the lines "abcd" and "c", between is
                        // (4-1)/2 = 1, giving " c". An odd leftover space therefore ends up below
                        // the text once it is laid out vertically.
                        val between = (maxRow - str.length) / 2
                        if (between > 0) {
                            var i = 1
                            while (i <= between) {
                                str = " $str"
                                i++
                            }
                        }

                        // The padded line replaces the original at the same index, so list size
                        // and order stay the same and n remains valid.
                        strList.removeAt(j)
                        strList.add(j, str)
                        j++
                    }
                }
                5 -> {
                    var maxRow = 0
                    for (str in strList) {
                        if (str.length > maxRow) {
                            maxRow = str.length
                        }
                    }

                    var j = 0
                    val n: Int = strList.size
                    while (j < n) {
                        var str = strList[j]
                        // With the lines "abcd" and "c", between is 3, giving "   c". In vertical
                        // layout its character then sits in the last row.
                        val between = (maxRow - str.length)
                        if (between > 0) {
                            var i = 1
                            while (i <= between) {
                                str = " $str"
                                i++
                            }
                        }

                        strList.removeAt(j)
                        strList.add(j, str)
                        j++
                    }
                }
            }
        }
    }
}
