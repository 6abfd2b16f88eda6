/*
 * Forwards background-replacement calls to the activity when it implements IReplaceBg; otherwise
 * every call does nothing and funcMode reads 0.
 */
package com.sysalor.editor.fragment.replacebg.proxy

import android.app.Activity
import android.graphics.Bitmap
import com.sysalor.editor.interfaces.IReplaceBg

class ReplaceBgProxy(var activity: Activity?) {

    private var replaceBg: IReplaceBg? = null

    var funcMode: Int
        get() = replaceBg?.funcMode ?: 0
        set(value) {
            replaceBg?.funcMode = value
        }

    /**
     * The target is resolved only at construction, so reassigning activity later does not change
     * where calls go.
     */
    init {
        if (activity is IReplaceBg) {
            replaceBg = activity as? IReplaceBg
        }
    }

    fun setMaterial(below: Bitmap, bitmap: Bitmap? = null){
        replaceBg?.setMaterial(below, bitmap)
    }

    fun setOptType(opt: Int) {
        replaceBg?.setOptType(opt)
    }

    fun setStrokeState(isVisible: Boolean) {
        replaceBg?.setStrokeState(isVisible)
    }
}
