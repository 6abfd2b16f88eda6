/*
 * Base for dialog fragments: a subclass supplies a layout id and an initView hook, and this class
 * inflates that layout into a title-less window with a transparent background, then calls initView
 * once the view exists. It also acts as a coroutine scope on the main thread and holds an Rx
 * CompositeDisposable, and both are cleared when the view is destroyed, so work a subclass starts
 * ends with its view. show and dismiss catch and print any exception, and show commits with state
 * loss allowed.
 */
package com.sysalor.editor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment : DialogFragment(), CoroutineScope {

    var TAG = javaClass.simpleName
    var compositeDisposable = CompositeDisposable()

    private val job = SupervisorJob()

    /**
     * All coroutines launched in this scope share one SupervisorJob as their parent.
     * All of them run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features have to be requested before the dialog's content is set, so this runs
        // here, before the inflated view is handed back.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(rootView: View)

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // cancelChildren cancels the running coroutines but leaves the job active, so the scope
        // can launch again if the view is recreated.
        job.cancelChildren()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removing and re-adding in one transaction keeps the fragment from being added twice
            // if show is called while it is already showing.
            ft.remove(this)
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun show(manager: FragmentManager) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            // Uses the class's simple name as the fragment tag.
            ft.add(this, TAG)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
