/*
 * A sealed type naming where a font comes from, either an assets path or a file path, so
 * loadTypeface can branch on both cases.
 */
package com.sysalor.common.bean

/**
 *  字体的格式密闭类
 */
sealed class TypefaceSealed{

        class AssetsTypeface(
            //新的assets的资源文件的路径
            var assetsPath: String
        ) :
            TypefaceSealed()

        class FileTypeface(
            //新的file文件路径
            var filePath: String
        ) :
            TypefaceSealed()
}
