package mapper

import com.sysalor.material.bean.ThemePkg.DataBean.ThemePackageListBean
import com.sysalor.material.bean.ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import io.reactivex.functions.Function

/**
 * Turns one theme of a theme package into a material package that keeps the package's id, main
 * picture and style; the theme's own category wins, else the package type.
 */
class ThemePackageMapper2(
    val mode: Int,
    private val themePackage: ThemePackageListBean,
    private val repository: MaterialCenterRepository
) : Function<ThemeListBean, MaterialPackageBean> {

    override fun apply(theme: ThemeListBean): MaterialPackageBean {
        // As for a package's first theme, the theme carries the package description, which
        // toMaterialPackageBean copies into themePackageDescription.
        theme.themePackageDescription = themePackage.themePackageDescription
        return MaterialCenterRepository.toMaterialPackageBean(theme).also { material ->
            if (material.categoryId == null) {
                material.categoryId = themePackage.getThemePackageType()
            }
            material.themePackageId = themePackage.getThemePackageId()
            material.themePackageMainPic = themePackage.themePackageMainPic
        }
    }
}
