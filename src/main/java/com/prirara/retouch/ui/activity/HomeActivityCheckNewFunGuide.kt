package com.prirara.retouch.ui.activity

import com.sysalor.editor.api.RetouchApi
import app.rx.scheduler.MainSchedulerProvider
import scheduler.IoSchedulers

internal suspend fun HomeActivity.checkNewFunGuide() {
        // Skip the request unless the view model says the guide should show.
        if (!homeViewModel.checkShowNewFunGuide()) return
        // Fetched on the IO scheduler, results observed on the main thread.
        RetouchApi.getNewFunctionGuide("new_function_guide")
            .subscribeOn(IoSchedulers.io)
            .observeOn(MainSchedulerProvider.getMainScheduler())
            .compose { upstream -> upstream }
            .subscribe({

            }, {
            })
    }
