package com.sysalor.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.sysalor.common.BaseContext
import com.sysalor.common.databinding.CommonToastLayoutBinding

/**
 * Toasts in the app's toast layout, short or long, at the top, centre or bottom of the screen.
 * Calls from other threads are posted to the main thread.
 */
object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var toast: Toast? = null

    private fun show(context: Context?, text: CharSequence?, duration: Int, gravity: Int) {
        if (text.isNullOrEmpty()) {
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(context, text, duration, gravity) }
            return
        }
        val ctx = (context ?: BaseContext.context).applicationContext
        toast?.cancel()
        val binding = CommonToastLayoutBinding.inflate(LayoutInflater.from(ctx))
        binding.message.text = text
        @Suppress("DEPRECATION")
        val newToast = Toast(ctx).apply {
            this.duration = duration
            view = binding.root
            val yOffset = if (gravity == Gravity.CENTER) 0 else DimenUtil.dp2px(ctx, 64)
            setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        }
        toast = newToast
        newToast.show()
    }

    private fun text(@StringRes resId: Int, context: Context? = null): String =
        (context ?: BaseContext.context).getString(resId)

    @JvmStatic
    fun shortTop(text: CharSequence?) = show(null, text, Toast.LENGTH_SHORT, Gravity.TOP)

    @JvmStatic
    fun shortTop(@StringRes resId: Int) = shortTop(text(resId))

    @JvmStatic
    fun shortCenter(text: CharSequence?) = show(null, text, Toast.LENGTH_SHORT, Gravity.CENTER)

    @JvmStatic
    fun shortCenter(@StringRes resId: Int) = shortCenter(text(resId))

    @JvmStatic
    fun shortCenter(context: Context?, @StringRes resId: Int) =
        show(context, text(resId, context), Toast.LENGTH_SHORT, Gravity.CENTER)

    @JvmStatic
    fun shortBottom(text: CharSequence?) = show(null, text, Toast.LENGTH_SHORT, Gravity.BOTTOM)

    @JvmStatic
    fun shortBottom(@StringRes resId: Int) = shortBottom(text(resId))

    @JvmStatic
    fun longTop(text: CharSequence?) = show(null, text, Toast.LENGTH_LONG, Gravity.TOP)

    @JvmStatic
    fun longTop(@StringRes resId: Int) = longTop(text(resId))

    @JvmStatic
    fun longCenter(text: CharSequence?) = show(null, text, Toast.LENGTH_LONG, Gravity.CENTER)

    @JvmStatic
    fun longCenter(@StringRes resId: Int) = longCenter(text(resId))

    @JvmStatic
    fun longBottom(text: CharSequence?) = show(null, text, Toast.LENGTH_LONG, Gravity.BOTTOM)

    @JvmStatic
    fun longBottom(@StringRes resId: Int) = longBottom(text(resId))
}
