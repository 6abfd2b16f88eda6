/*
 * Handles callbacks for three host activities: a long press in the language list, a list delivered
 * through Callback, and an activity result. Each callback casts the held activity to one specific
 * subclass (SettingsLanguageActivity, HomeActivity or SplashActivity), so the listener must be
 * passed to a callback only by that activity. The language callback updates the list selection,
 * saves the new language code and rebuilds the locale context and the public parameter maps. It
 * then restarts the app at HomeActivity.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.language.LanguageConfigs
import com.sysalor.common.util.language.LanguageUtil
import com.sysalor.editor.api.RetouchApi
import com.prirara.retouch.R
import com.prirara.retouch.bean.language.LanguageBean
import com.prirara.retouch.repositorys.language.LanguageRepository
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.ui.dialog.funguide.NewFunGuideDialog
import app.config.AppConfig
import functional.Callback
import app.util.AppHelpers
import app.adapter.listener.OnItemChildLongClickListener2
import java.lang.ref.WeakReference

class ActivityListener(val activity: BaseActivity) : ActivityResultCallback<Any?>, Callback<Any>,
    OnItemChildLongClickListener2 {

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (activity as SettingsLanguageActivity).also {
            //  快速点击退出
            if (ClickUtil.isFastDoubleClick(view.id, 600)) {
                // return@also leaves only the also block, but nothing follows it, so the whole
                // press is ignored.
                return@also
            }
            val item = adapter.getItem(position) as LanguageBean

            //  取消选择
            it.adapter?.let { adapter ->
                (adapter.data[position] as LanguageBean).select = true
                // Keeps exactly one row selected: for a press at position 2 of 4 rows, rows 0, 1
                // and 3 are cleared and row 2 stays true.
                for (i in 0 until adapter.data.size) {
                    if (i == position) {
                        continue
                    }
                    if ((adapter.data[i] as LanguageBean).select) {
                        (adapter.data[i] as LanguageBean).select = false
                    }
                }
                // The whole list is refreshed because the newly selected row and the previously
                // selected row both change.
                adapter.notifyDataSetChanged()
            }

            it.viewModel
            //  改变APP语言
            val code = item.code
            LanguageRepository.instance
            LanguageConfigs.setLanguageCode(AppHelpers.app(), code)
            val context = LanguageUtil.updateConfiguration(AppHelpers.app(), code)
            AppHelpers.app().localeContext = WeakReference(context)
            AppConfig.cacheMap = RetouchApi.defaultPublicParams()
            BaseContext.defaultParamsMap = RetouchApi.defaultPublicParams()

            //  跳转到主页
            val intent = Intent(activity, HomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so
            // HomeActivity starts as the only activity in a fresh task.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
        }
    }

    override fun accept(obj: Any) {
        // This is an unchecked cast. The list is only passed on to the dialog, and an empty list
        // shows no dialog.
        val list = obj as List<Nothing>
        (activity as HomeActivity).also {
            if (list.isNotEmpty()) {
                NewFunGuideDialog().apply {
                    funcBeans.addAll(list)
                    show(it.supportFragmentManager)
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        (activity as SplashActivity).also {
            // The result value is ignored. Because goHome runs in the splash activity's
            // lifecycleScope, it is cancelled if that activity is destroyed first.
            it.lifecycleScope.launch { it.goHome(0, it.onlyShow, false) }
        }
    }
}
