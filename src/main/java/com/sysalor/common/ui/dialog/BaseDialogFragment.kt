/*
 * Base for dialog fragments that inflate a subclass layout, pass the view to initView, and size
 * the dialog window. show and dismiss swallow exceptions instead of throwing them. The layout is
 * set twice: onCreateView makes it full width with wrap height, then onStart replaces that with
 * full screen or wrap content according to isFullScreen. Subclasses add Rx subscriptions to
 * compositeDisposable, which is cleared when the view is destroyed.
 */
package com.sysalor.common.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import helper.WindowHelper
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment : DialogFragment() {

    val TAG: String = javaClass.name

    var compositeDisposable = CompositeDisposable()

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing before adding in one transaction lets the same instance be shown again
            // without an already-added error, and the commit still runs after state is saved.
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(manager: FragmentManager) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.add(this, TAG)
            ft.commitAllowingStateLoss()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the window's content is set, which happens
        // after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowHelper.setBackgroundColor(Color.TRANSPARENT, it) }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View?)

    fun setTransparent() {
        dialog?.window?.let { WindowHelper.setBackgroundColor(Color.TRANSPARENT, it) }
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add to it again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
