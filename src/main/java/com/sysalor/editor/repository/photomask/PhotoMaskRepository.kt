/*
 * Builds the menu entries and shape choices for the photo mask editor, and passes paging and
 * download requests to the shared service material repository. assetsShape walks each subfolder of
 * the bundled "shape" assets and wraps every file in a package bean, with a divider after each
 * group. normalShapeItem supplies a preselected default entry drawn from a drawable resource. The
 * instance is a lazily created singleton that keeps no state, so its methods can be called in any
 * order.
 */
package com.sysalor.editor.repository.photomask

import io.reactivex.Observable
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.PhotoMaskFunBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory

class PhotoMaskRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Built once on first access; Kotlin's lazy synchronizes that first creation by default.
         */
        @get:JvmName("instance") val instance: PhotoMaskRepository by lazy { PhotoMaskRepository() }
    }

    fun getPhotoMaskMenus() =
        listOf(
            PhotoMaskFunBean(R.drawable.e_ic_circle_color, R.string.e_text_color),
            PhotoMaskFunBean(R.drawable.e_ic_gray_pattern, R.string.a016),
            PhotoMaskFunBean(R.drawable.e_ic_gray_reverse, R.string.a018)
        )

    fun assetsShape(): List<MaterialDataItemBean> {
        val data = mutableListOf<MaterialDataItemBean>()

        //初始化素材选项
        val assetsManager = BaseContext.context.assets
        // If the "shape" listing returns null, no groups are built and an empty list is returned.
        assetsManager.list("shape")?.forEachIndexed { index, element ->
            val materiaPath = "shape/$element"
            val materiaName = materiaPath.replace("shape/", "")

            val names = assetsManager.list(materiaPath)?.asList()
            // This index counts files within one subfolder and hides the outer folder index, so
            // numbering starts again at 0 in each group.
            val shapeList = names?.mapIndexed { index, name ->

                    val materialLoadSealed =
                        MaterialLoadSealed.AssetsMaterial("$materiaPath/$name")
                    val packageBean = MaterialPackageBean().apply {
                        themePackageDescription = ""
                        themeId = name
                        // The package and its single material carry the same photo mask category
                        // id and the same id taken from the file name.
                        categoryId = MaterialCategory.PHOTO_MASK.categoryid
                        isDownload = true
                        materialBeans = arrayListOf(MaterialDbBean().apply {
                            titleBgColor = "#5edcdb"
                            categoryId = MaterialCategory.PHOTO_MASK.categoryid
                            themeDescription = "SH${(index + 1).getIndex()}"
                            this.materialLoadSealed = materialLoadSealed
                            cornerType = index.getCornerType(names)
                            id = name
                            pic = "pic$name"
                        })
                    }

                    // Shape entries use type 2, while normalShapeItem uses type 1.
                    MaterialDataItemBean(2, packageBean, false)
                }

            shapeList?.let {
                data.addAll(it)
            }

            //添加样式间分割线
            if (shapeList != null) {
                // A divider follows every group whose listing is not null, including the last
                // group, and also an empty group, since mapping an empty listing still gives a
                // list.
                data.add(MaterialDataItemBean.LineItem())
            }
        }

        return data
    }

    /**
     * The default entry is already selected, has adLock 0 and a LEFT corner type, and sets neither
     * an id nor a category.
     */
    fun normalShapeItem() =
        MaterialDataItemBean(
            1,
            MaterialPackageBean().apply {
                materialBeans = arrayListOf(
                    MaterialDbBean().apply {
                        isSelect = true
                        materialLoadSealed =
                            MaterialLoadSealed.ResMaterial(R.drawable.e_shape_normal)
                        adLock = 0
                        cornerType = CornerType.LEFT
                    }
                )
            },
            false
        )

    fun getShapeList(apiType: String, page: Int): Observable<List<MaterialDataItemBean>> {
        // The arguments are passed as page then apiType, the order the service method takes, so
        // they are swapped relative to this method's own parameters.
        return ServiceMaterialRepository.instance.getServiceMaterialDatas(page, apiType) as Observable<List<MaterialDataItemBean>>
    }

    fun downloadShape(
        materialDataItemBean: MaterialDataItemBean,
        prefix: String
    ): Observable<Int> {
        // Returns the service repository's Observable<Int> for this item and prefix without
        // changing it.
        return ServiceMaterialRepository.instance.downloadMaterials(
            materialDataItemBean,
            prefix
        )
    }
}
