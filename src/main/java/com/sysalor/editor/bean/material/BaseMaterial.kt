/*
 * Defines an open, serializable list-item model that an adapter can show as one of two item types:
 * a category line or a material entry. It holds a material package, image load sources, a corner
 * badge, and selection and download state in open mutable properties that subclasses may override.
 * Its only logic reads the lock value of the package's first material.
 */
package com.sysalor.editor.bean.material

import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

import java.io.Serializable

/**
 * itemType defaults to 0, which matches neither companion constant. progress is a plain Int with
 * no range enforced here.
 */
open class BaseMaterial(override val itemType: Int = 0,
                        /**
                         * 贴纸信息
                         */
                        open var materialPackageBean: MaterialPackageBean? = null,
                        /**
                         * 贴纸资源缩略图地址，网络链接本地地址都可以，具体根据实际情况
                         */
                        open var materialLoadSealed: MaterialLoadSealed? = null,
                        /**
                         * 标识图片加载的模式
                         */
                        open var iconMaterialLoadSealed: MaterialLoadSealed? = null,
                        /**
                         * 贴纸右上角角标
                         */
                        open var cornerType: CornerType = CornerType.NONE,

                        /**
                         * 是否被选择
                         */
                        open var isSelected: Boolean = false,

                        open var exist: Boolean = false,

                        /**
                         * 是否正在下载中
                         */
                        open var isDownloading: Boolean = false,

                        /**
                         * 下载进度
                         */
                        open var progress: Int = 0) : Serializable, ItemTypeProvider {

    /**
     * Item type values exposed through itemType; MaterialItemBean.LineItem builds its rows with
     * MATERIAL_ITEM_LINE.
     */
    companion object {
        /**
         * 素材类别 一级分类
         */
        const val MATERIAL_ITEM_LINE = 1

        /**
         * 素材列表
         */
        const val MATERIAL_ITEM_MATERIAL = 2
    }

    /**
     * Checks only the first MaterialDbBean in the package. A null package, a null or empty list,
     * or a null adLock all give false. Only adLock 1 or 2 count here, a narrower set than the
     * isVipMaterial extensions, which also accept 4 and 9.
     */
    fun isVipMaterial(): Boolean {
        val adLockValue = materialPackageBean?.materialBeans?.firstOrNull()?.adLock
        return adLockValue == 1 || adLockValue == 2
    }
}
