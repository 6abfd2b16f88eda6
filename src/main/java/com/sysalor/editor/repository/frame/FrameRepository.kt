/*
 * Builds the item lists for frame pickers and turns a chosen frame item into usable data. Local
 * lists come from the material repository, filtered to three frame categories. Asset lists are
 * built by scanning an assets folder, and each is framed by a leading "none" item and separator
 * lines. The loading helpers read only the first MaterialDbBean of an item's package and return a
 * bitmap, clipboard frame info, or a parsed TemplateBean paired with its folder.
 */
package com.sysalor.editor.repository.frame

import android.graphics.Bitmap

import com.sysalor.common.BaseContext
import com.sysalor.common.extensions.toFile
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.repository.clipboard.ClipboardPhotoFrameRepository
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.google.gson.Gson

class FrameRepository {

    /**
     * Asks the material repository for local items of the given type, limited to the Frame,
     * TEMPLATE_FRAME and COLORFUL_FRAME categories.
     */
    fun getLocalFrameLists(type: Int) = ServiceMaterialRepository.instance.getLocalMaterialDatas(
        type,
        arrayOf(MaterialCategory.Frame, MaterialCategory.TEMPLATE_FRAME, MaterialCategory.COLORFUL_FRAME)
    ) // 本地拿到所有列表数据

    suspend fun getLocalFrameByThemeId(themeId: String) =
        ServiceMaterialRepository.instance.getMaterialItemByThemeId(themeId)

    fun getLocalFrameByThemeIdObservable(themeId: String) =
        ServiceMaterialRepository.instance.getMaterialItemByThemeIdObservable(themeId)

    /**
     * Makes one entry per subfolder of editorFrame, in the order AssetManager.list returns them.
     * The result is: none item, separator, entries, separator. With three folders that gives six
     * items, and with no folders or a null listing it gives three.
     */
    fun assetsFrame(): MutableList<MaterialDataItemBean> {
        val list = mutableListOf<MaterialDataItemBean>()
        val assets = BaseContext.context.assets.list("editorFrame")
        val temp = mutableListOf<String>()
        assets?.forEach {
            temp.add("editorFrame/$it")
        }

        list.add(createNoneItem())
        // 线
        list.add(MaterialDataItemBean.LineItem())

        temp.forEachIndexed { index, it ->
            val id = it + "/icon.webp"
            val path = it + "/素材"

            list.add(
                MaterialDataItemBean(
                    2,
                    MaterialPackageBean().apply {
                        this.themePackageDescription = ""

                        themeId = id
                        categoryId = MaterialCategory.Frame.categoryid

                        isDownload = true

                        materialBeans = mutableListOf(
                            MaterialDbBean().apply {
                                titleBgColor = "#5edcdb"

                                this.categoryId = MaterialCategory.Frame.categoryid
                                // The label number is index + 1 passed through getIndex, so the
                                // first folder gets getIndex of 1.
                                themeDescription = "SP${(index + 1).getIndex()}"

                                this.materialLoadSealed = MaterialLoadSealed.AssetsMaterial(id)
                                // The corner type depends on the entry's position among all
                                // scanned folders.
                                this.cornerType = getCornerType(index = index, list = temp)

                                this.id = id
                                pic = path
                            }
                        )
                    },
                    false
                )
            )
        }

        list.add(MaterialDataItemBean.LineItem())

        return list
    }

    /**
     * Same layout as assetsFrame, but it reads testframe, uses TEMPLATE_FRAME and sets pic to the
     * folder itself. getTemplateFrameData depends on that, because for asset materials it reads
     * pic + "/PuzzleInfo.txt".
     */
    fun assetstestFrame(): MutableList<MaterialDataItemBean> {
        val list = mutableListOf<MaterialDataItemBean>()
        val assets = BaseContext.context.assets.list("testframe")
        val temp = mutableListOf<String>()
        assets?.forEach {
            temp.add("testframe/$it")
        }

        list.add(createNoneItem())
        // 线
        list.add(MaterialDataItemBean.LineItem())

        temp.forEachIndexed { index, it ->
            val id = it + "/img.webp"

            list.add(
                MaterialDataItemBean(
                    2,
                    MaterialPackageBean().apply {
                        this.themePackageDescription = ""

                        themeId = id
                        categoryId = MaterialCategory.TEMPLATE_FRAME.categoryid

                        isDownload = true

                        materialBeans = mutableListOf(
                            MaterialDbBean().apply {
                                titleBgColor = "#5edcdb"

                                this.categoryId = MaterialCategory.TEMPLATE_FRAME.categoryid
                                // The description starts with the full asset path, e.g.
                                // "testframe/x" followed by getIndex of 1 for the first folder.
                                themeDescription = "$it${(index + 1).getIndex()}"

                                this.materialLoadSealed = MaterialLoadSealed.AssetsMaterial(id)
                                this.cornerType = getCornerType(index = index, list = temp)

                                this.id = id
                                pic = it
                            }
                        )
                    },
                    false
                )
            )
        }

        list.add(MaterialDataItemBean.LineItem())

        return list
    }

    // 单色相框
    fun getColorFrameBitmap(materialDataItemBean: MaterialDataItemBean): Bitmap? {
        // An empty materialBeans list makes get(0) throw here, since this method catches nothing.
        val materialDb = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)
        // Gives null when there is no bean or when pic is not an existing file.
        return if (materialDb != null && FileUtil.isFileExist(materialDb.pic)) {
            BitmapUtil.decodeFile(BaseContext.context, materialDb.pic)
        } else {
            null
        }
    }

    // 自动边框数据
    suspend fun getAutoFrameData(item: MaterialDataItemBean): Pair<String, FrameInfoBean>? {
        // Delegates entirely to the clipboard frame repository and returns its pair unchanged.
        return ClipboardPhotoFrameRepository.instance.getFrameInfoBean(item)
    }

    // 模板相框数据
    fun getTemplateFrameData(materialDataItemBean: MaterialDataItemBean): Pair<String, TemplateBean>? {
        // Any exception, such as an empty bean list, a read failure or bad JSON, is swallowed and
        // ends in the null return.
        try {
            val materialDbBean = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)
            materialDbBean?.let {
                var info = ""

                var destFolder = ""

                // For asset materials the folder is pic. For other materials the picBgImage
                // directory is searched for PuzzleInfo.txt, and the first hit's parent becomes the
                // folder.
                if (it.materialLoadSealed is MaterialLoadSealed.AssetsMaterial) {
                    destFolder = it.pic ?: ""
                    info = FileUtil.readAssetsFile(destFolder + "/PuzzleInfo.txt").toString()
                } else {
                    // This default lasts only if no file is found, and in that case info stays
                    // empty, so null is returned anyway.
                    destFolder = "" + it.picBgImage

                    val result = FileUtil.searchFile(it.picBgImage.toFile(), "PuzzleInfo.txt")
                    if (result != null && result.isNotEmpty()) {
                        destFolder = result[0].parent
                        info = FileUtil.readFile(result[0].absolutePath).toString()
                    }
                }

                // Only non-empty text is parsed. The pair holds the folder holding PuzzleInfo.txt
                // and the parsed bean.
                if (info.isNotEmpty()) {
                    val bean = Gson().fromJson(info, TemplateBean::class.java)
                    return Pair(destFolder, bean)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    companion object {

        /**
         * Created once on first access and shared; the public constructor still allows other
         * instances.
         */
        val instance: FrameRepository by lazy { FrameRepository() }

        @JvmStatic
        fun createNoneItem(): MaterialDataItemBean {
            return MaterialDataItemBean(
                2,
                MaterialPackageBean().apply {
                    themeId = "none"


                    isDownload = true

                    materialBeans = mutableListOf(
                        MaterialDbBean().apply {
                            titleBgColor = "#FFFFFF"
                            themeDescription = BaseContext.getString(R.string.art_filter_origin)
                            id = "none"
                            isSelect = true
                            cornerType = CornerType.ALL
                            this.pic = "none"
                            materialLoadSealed = MaterialLoadSealed.ResMaterial(
                                resId = R.drawable.e_filter_original_n
                            )
                        }
                    )
                },
                false
            )
        }
    }
}
