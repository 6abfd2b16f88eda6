/*
 * Fetches the new-function guide on an IO thread when homeViewModel allows it, then hands the
 * result to ActivityListener on the main thread.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.editor.api.RetouchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal suspend fun HomeActivity.checkNewFunGuide() {
        if (!homeViewModel.checkShowNewFunGuide()) return
        RetouchApi.getNewFunctionGuide("new_function_guide")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose { upstream -> upstream }
            .subscribe({ ActivityListener(this).accept(it) }, {
            })
    }
