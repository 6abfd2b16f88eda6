/*
 * Base dialog fragment that inflates a subclass-supplied layout without a title bar and hands the
 * root view to initView. In onStart it sizes the window to full screen or to its content. It gives
 * subclasses a Main coroutine scope and an Rx container, both released in onDestroyView. Showing
 * and dismissing catch exceptions and only print a stack trace, so failures such as calls after
 * state loss do not crash.
 */
package com.prirara.retouch.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import helper.WindowHelper
import com.sysalor.material.util.log
import com.prirara.retouch.ui.dialog.ColorPickerDialog
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class BaseDialogFragment : DialogFragment(), CoroutineScope {
    /**
     * The class name is used as the fragment tag by show(manager).
     */
    private val tag: String = javaClass.name
    val compositeDisposable = CompositeDisposable()

    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initView(root: View?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        log(msg = "pageName-name-BaseDialogFragment:${this@BaseDialogFragment.javaClass.simpleName}")
        // This is requested while the view is built, because a window feature must be set before
        // the dialog's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowHelper.setWindowFlag(0, it) }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists and is shown by then; full
        // screen uses MATCH_PARENT for both dimensions.
        if (isFullScreen()) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 对话框是否铺满屏幕
     */
    open fun isFullScreen(): Boolean{
        // By default only ColorPickerDialog is full screen; subclasses can override this.
        return this is ColorPickerDialog
    }

    fun show(manager: FragmentManager) {
        try {
            val ft = manager.beginTransaction()
            // Removing and re-adding in one transaction keeps a repeated show from adding the same
            // instance twice. commitAllowingStateLoss avoids an exception after
            // onSaveInstanceState, but the transaction may then be lost on restore.
            ft.remove(this)
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as show(manager), but it uses the caller's tag, which may be null.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        job.cancelChildren()
        super.onDestroyView()
    }
}
