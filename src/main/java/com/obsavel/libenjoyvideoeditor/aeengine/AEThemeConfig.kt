/*
 * Describes one AE theme template: its folder, the aspect ratios it supports, and its effect,
 * sticker, pip and music settings. Each getter builds a path of the form themeFolder/aspect plus a
 * configured path. Every aspect getter defaults to selectAspect, which starts at 1-1 and changes
 * only through selectAspectByWindowSize. That method also returns an integer aspect code, and
 * supportMode maps codes 1 to 6 back to the same aspect strings.
 */
package com.obsavel.libenjoyvideoeditor.aeengine

import android.text.TextUtils
import java.io.File
import java.io.Serializable

/**
 * AE模板
 */
data class AEThemeConfig(
    //aeVideoStudio版本
    val version: Int,
    //模板文件地址
    val themeFolder: String,
    //模板id
    val themeId: Int,
    //模板支持的尺寸
    val supportAspect: ArrayList<SupportAspect> = arrayListOf(),
    //片头配置
    var header: EffectConfig? = null,
    //片尾配置
    var tail: EffectConfig? = null,
    //滤镜配置
    var filter: ClipEffectConfig? = null,
    //转场配置
    var transition: ClipEffectConfig? = null,
    //小片头配置
    var globalList: ArrayList<StickerEffectConfig>? = null,
    //动态贴纸配置
    var globalStickerList: ArrayList<StickerEffectConfig>? = null,
    //画中画
    var pipList: ArrayList<StickerEffectConfig>? = null,
    //音乐配置
    var music: MusicConfig? = null
) : Serializable {
    /**
     * The aspect strings, written as width-height, are also the names of the subfolders under
     * themeFolder.
     */
    companion object {
        const val HEADER_TRANS_PATH = "/200"
        const val TAIL_TRANS_PATH = "/299"

        const val ASPECT_1_1 = "1-1"
        const val ASPECT_4_3 = "4-3"
        const val ASPECT_16_9 = "16-9"
        const val ASPECT_2_3 = "2-3"
        const val ASPECT_21_9 = "21-9"
        const val ASPECT_3_2 = "3-2"
        const val ASPECT_3_4 = "3-4"
        const val ASPECT_9_16 = "9-16"
        const val ASPECT_9_21 = "9-21"
    }

    //当前选择的尺寸
    var selectAspect: String = ASPECT_1_1
        /**
         * Only selectAspectByWindowSize assigns this, so callers that skip it resolve every path
         * under the 1-1 folder.
         */
        private set

    var aspectChanged: Boolean = false
        private set

    /**
     * 获取AE的文件夹目录
     */
    fun getAspectFolder(aspect: String = selectAspect): String {
        // For example, themeFolder "/t" with aspect "16-9" gives "/t/16-9".
        return "$themeFolder/$aspect"
    }

    /**
     * 片头路径
     * @param aspect 模板尺寸
     */
    fun getHeaderPath(aspect: String = selectAspect): String? {
        // configPath is joined to the aspect with no separator, so it must start with its own
        // slash. Returns null when the template has no header.
        return if (header != null) {
            "$themeFolder/$aspect${header?.configPath}"
        } else {
            null
        }
    }

    /**
     * 片尾路径
     * @param aspect 模板尺寸
     */
    fun getTailPath(aspect: String = selectAspect): String? {
        return if (tail != null) {
            "$themeFolder/$aspect${tail?.configPath}"
        } else {
            null
        }
    }

    /**
     * 动态贴纸路径
     * @param aspect 模板尺寸
     */
    fun getStickerPath(index: Int, aspect: String = selectAspect): String? {
        // A null list or an index at or past its size returns null rather than throwing.
        // getGlobalPath and getPipPath behave the same way.
        return if ((globalStickerList?.size ?: 0) > index) {
            "$themeFolder/$aspect${globalStickerList!![index].configPath}"
        } else {
            null
        }
    }

    /**
     * 小片头贴纸路径
     * @param aspect 模板尺寸
     */
    fun getGlobalPath(index: Int, aspect: String = selectAspect): String? {
        return if ((globalList?.size ?: 0) > index) {
            "$themeFolder/$aspect${globalList!![index].configPath}"
        } else {
            null
        }
    }

    /**
     * 片段滤镜路径
     * @param aspect 模板尺寸
     */
    fun getFilterPath(index: Int = 0, aspect: String = selectAspect): String? {
        val max = filter?.paths?.size ?: 0
        // Unlike transitions, filter indices do not wrap: with two filter paths, index 2 returns
        // null.
        if (index >= max)
            return null
        val reIndex = index % filter!!.paths.size
        val filterPath = filter!!.paths[reIndex]
        return "$themeFolder/$aspect$filterPath"
    }

    /**
     * 片段转场路径
     * @param aspect 模板尺寸
     */
    fun getTransPath(index: Int = 0, aspect: String = selectAspect, transSpecial: String? = null): String? {
        //指定转场
        if (transSpecial != null) {
            // A named transition is a folder under the aspect folder. It bypasses the transition
            // list.
            val transPath = "$themeFolder/$aspect$transSpecial"
            val transFile = File(transPath)
            // Only the folder's existence is checked; the config.json inside it is not.
            return if (transFile.isDirectory) {
                "$transFile/config.json"
            } else {
                null
            }
        }

        //循环转场
        val max = transition?.paths?.size ?: 0
        // An absent or empty transition list returns null.
        if (max <= 0)
            return null
        // Transitions cycle through the list: with three paths, index 4 uses paths[1].
        val reIndex = index % transition!!.paths.size
        return "$themeFolder/$aspect${transition!!.paths[reIndex]}"
    }

    /**
     * 画中画路径
     * @param aspect 模板尺寸
     */
    fun getPipPath(index: Int, aspect: String = selectAspect): String? {
        return if ((pipList?.size ?: 0) > index) {
            "$themeFolder/$aspect${pipList!![index].configPath}"
        } else {
            null
        }
    }

    /**
     * 音乐路径
     */
    fun getMusicPath(): String? {
        // TextUtils.isEmpty is true for a null id as well, so a missing id falls back to the music
        // path field.
        val mp3Path =
            if (TextUtils.isEmpty(music?.id)) {
                "$themeFolder${music?.path}"
            } else {
                "$themeFolder${File.separator}${music?.id}.mp3"
            }
        val file = File(mp3Path)
        // Returns null unless the resolved path is an existing regular file.
        return if (file.isFile)
            file.absolutePath
        else
            null
    }

    /**
     * 默认选择与屏幕一致的尺寸
     */
    fun selectAspectByWindowSize(
        screenWidth: Int = 1080,
        screenHeight: Int = 1080,
    ): Int {
        //窗口尺寸
        val windowRatio = (screenWidth.toFloat() / screenHeight).toDouble()

        // 素材尺寸
        var aspectType: Int
        // 素材比例
        var aspectStr: String
        // Example: 1920x1080 gives a ratio of about 1.78, which picks 16-9 with code 1. The
        // 1080x1080 default gives 1.0, which picks 1-1 with code 3. Ratios below 0.42 also fall to
        // 1-1.
        when (windowRatio) {
            in 2.3..Double.POSITIVE_INFINITY -> {
                aspectStr = ASPECT_21_9
                aspectType = 6
            }
            in 1.77..<2.3 -> {
                aspectStr = ASPECT_16_9
                aspectType = 1
            }
            in 1.5..<1.77 -> {
                aspectStr = ASPECT_3_2
                aspectType = 0
            }
            in 1.33..<1.5 -> {
                aspectStr = ASPECT_4_3
                aspectType = 2
            }
            in 1.0..<1.33 -> {
                aspectStr = ASPECT_1_1
                aspectType = 3
            }
            in 0.75..<1.0 -> {
                aspectStr = ASPECT_3_4
                aspectType = 4
            }
            in 0.66..<0.75 -> {
                aspectStr = ASPECT_2_3
                aspectType = 0
            }
            in 0.56..<0.66 -> {
                aspectStr = ASPECT_9_16
                aspectType = 5
            }
            in 0.42..<0.56 -> {
                aspectStr = ASPECT_9_21
                aspectType = 0
            }

            else -> {
                aspectStr = ASPECT_1_1
                aspectType = 3
            }
        }
        //如果不包含这种比例，就返回第一个
        if (selectAspectExist(aspectStr)) {
            selectAspect = aspectStr
        } else {
            // The fallback is the first supported aspect. Its code is remapped for the six strings
            // listed. Any other string keeps the code derived from the window ratio.
            selectAspect = supportAspect[0].aspect
            aspectType =
                when (selectAspect) {
                    ASPECT_1_1 -> 3
                    ASPECT_4_3 -> 2
                    ASPECT_16_9 -> 1
                    ASPECT_21_9 -> 6
                    ASPECT_3_4 -> 4
                    ASPECT_9_16 -> 5
                    else -> aspectType
                }
        }
        // Codes 1 to 6 match the ones supportMode accepts. 3-2, 2-3 and 9-21 return 0.
        return aspectType
    }

    fun selectAspectExist(aps: String = selectAspect): Boolean {
        // Matching uses exact string equality against each supported aspect in list order.
        for (item in supportAspect) {
            if (aps == item.aspect) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持此 比例模式
     *
     * 模版比例标识为 XXX-XXX ，如 16-9，4-3
     * 根据 素材比例 来选择是否支持此模版
     */
    fun supportMode(aspect: Int): Boolean {
        // Converts an integer aspect code to its aspect string. Any code not listed returns false
        // at once.
        val aspectStr =
            when (aspect) {
                1 -> ASPECT_16_9
                2 -> ASPECT_4_3
                3 -> ASPECT_1_1
                4 -> ASPECT_3_4
                5 -> ASPECT_9_16
                6 -> ASPECT_21_9
                7 -> "6-7"
                else -> return false
            }
        return selectAspectExist(aspectStr)
    }
}
