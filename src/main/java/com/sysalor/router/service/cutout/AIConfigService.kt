package com.sysalor.router.service.cutout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import callbacks.BooleanCallback

/**
 * The AI cutout's switch, permission prompt, wait dialog and use count, loaded by AIServiceWrap.
 */
interface AIConfigService {

    fun getCutoutImageWaitDialogInstance(onClickCloseListener: () -> Unit): DialogFragment

    suspend fun getServiceCutoutSwitch(fragmentManager: FragmentManager, mode: Int, callback: BooleanCallback)

    suspend fun getServiceCutoutSwitch(): Boolean

    fun updateUseCutoutCount()
}
