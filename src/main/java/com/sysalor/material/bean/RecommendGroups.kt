package com.sysalor.material.bean

import com.sysalor.common.bean.RecommendAppBean
import java.io.Serializable

/**
 * A recommendation list: one [Group] per theme package of the list API's reply, in reply order.
 */
class RecommendGroups(var data: List<Group>? = null) : Serializable {

    /**
     * One recommended theme package: its picture ([themeThumbnail], a URL), the themes it opens
     * ([subjectList]: each theme's web link and description), a bundled icon when the app has
     * one ([themeIcon], a drawable id, null from the server), the package description, the
     * package id as [subjectId], and the page to open ([pageType], [pageId]; the package type
     * and id).
     */
    class Group(
        var themeThumbnail: String? = null,
        var subjectList: List<RecommendAppBean.MaterialBean>? = null,
        var themeIcon: Int? = null,
        var themeDescription: String? = null,
        var subjectId: String? = null,
        var pageType: String? = null,
        var pageId: String? = null
    ) : Serializable

    companion object {
        /**
         * The groups of a theme-package reply; a reply without packages gives an empty list.
         */
        @JvmStatic
        fun from(reply: ThemePkg): RecommendGroups = RecommendGroups(
            reply.data?.themePackageList.orEmpty().map { pkg ->
                Group(
                    themeThumbnail = pkg.themePackageMainPic,
                    subjectList = pkg.themeList.orEmpty().map { theme ->
                        RecommendAppBean.MaterialBean().apply {
                            themeWebLink = theme.themeWebLink
                            themeDescription = theme.themeDescription
                        }
                    },
                    themeDescription = pkg.themePackageDescription,
                    subjectId = pkg.themePackageId,
                    pageType = pkg.themePackageType.toString(),
                    pageId = pkg.themePackageId
                )
            }
        )
    }
}
