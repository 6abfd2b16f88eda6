/*
 * Routes tutorial display requests to a TutorialService loaded once through AutoServiceUtil. The
 * two overloads let callers supply either a ready list of TutorialBean items or a packageTypeApi
 * string, and both are forwarded unchanged with the given FragmentManager. When no service is
 * loaded, both return without effect.
 */
package com.sysalor.router.service.tutorial.wrap

import androidx.fragment.app.FragmentManager
import com.sysalor.router.bean.TutorialBean
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.tutorial.TutorialService
import java.util.ArrayList

object TutorialServiceWrap {
    private val service = AutoServiceUtil.load(TutorialService::class.java)

    fun showTutorial(
        fragmentManager: FragmentManager,
        tutorials: ArrayList<TutorialBean>
    ) {
        service?.showTutorial(fragmentManager, tutorials)
    }

    fun showTutorial(
        fragmentManager: FragmentManager,
        packageTypeApi: String
    ) {
        service?.showTutorial(fragmentManager, packageTypeApi)
    }
}
