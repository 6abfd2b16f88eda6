/*
 * Chooses the fragment that shows a material list or a material's detail page, and hands it its
 * data as a serializable argument. List fragments get the whole MaterialOptions under
 * "material_options". Detail fragments get the package under "materialPackageBean".
 */
package com.sysalor.material.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.material.MaterialOptions
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.ui.fragment.material.detail.FontDetailFragment
import com.sysalor.material.ui.fragment.material.detail.StickerMaterialCenterDetailFragment
import com.sysalor.material.ui.fragment.material.detail.TutorialDetailFragment
import com.sysalor.material.ui.fragment.material.list.materialviewpager.MaterialViewPagerFragment
import com.sysalor.material.ui.fragment.material.list.normal.NormalMaterialListFragment

class MaterialListFragmentFactory {
    /**
     * With no category ids the normal list is used. Otherwise only the first id matters: Font
     * opens the view-pager list, and every other first id falls back to the normal list.
     */
    fun getMaterialListFragment(materialOptions: MaterialOptions): Fragment {
        return if (materialOptions.categoryIds.isEmpty()) {
            NormalMaterialListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("material_options", materialOptions)
                }
            }
        } else {
            when (materialOptions.categoryIds?.get(0)) {
                MaterialCategory.Font.categoryid -> {
                    MaterialViewPagerFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("material_options", materialOptions)
                        }
                    }
                }
                else -> {
                    NormalMaterialListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("material_options", materialOptions)
                        }
                    }
                }
            } as Fragment
        }
    }

    /**
     * Font packages open FontDetailFragment and tutorial videos open TutorialDetailFragment; every
     * other category opens StickerMaterialCenterDetailFragment.
     */
    fun getMaterialDetailFragment(materialPackageBean: MaterialPackageBean): Fragment {
        return when (materialPackageBean.categoryId) {
            MaterialCategory.Font.categoryid -> {
                FontDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("materialPackageBean", materialPackageBean)
                    }
                }
            }
            MaterialCategory.Tutorial_Video.categoryid -> {
                TutorialDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("materialPackageBean", materialPackageBean)
                    }
                }
            }
            else -> {
                StickerMaterialCenterDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("materialPackageBean", materialPackageBean)
                    }
                }
            }
        }
    }
}
