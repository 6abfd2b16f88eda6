/*
 * A bottom-anchored dialog fragment that offers a few share targets and reports the chosen one
 * through shareListener. onCreateView inflates the layout, keeps its views in public fields and
 * wires each click. A target click dismisses the dialog first and then passes a string to the
 * listener, while cancel only dismisses. onStart then pins the window to the bottom at full width.
 */
package com.prirara.retouch.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.sysalor.common.util.AppUtil
import helper.WindowHelper
import com.prirara.retouch.R

class ShareBottomDialog : DialogFragment() {

    /**
     * These are assigned in onCreateView and are null before it; findViewById leaves a field null
     * when the layout lacks that id, and ?. then skips its listener.
     */
    var shareText: AppCompatTextView? = null
    var facebookShare: AppCompatImageView? = null
    var tiktokShare: AppCompatImageView? = null
    var instagramShare: AppCompatImageView? = null
    var moreShare: AppCompatImageView? = null
    var cancelButton: AppCompatButton? = null

    /**
     * Receives the chosen target: the app buttons pass their app's package name, the generic share
     * passes "system".
     */
    var shareListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) //去标题
        val view = inflater.inflate(R.layout.layout_share_bottom, container, false)
        shareText = view.findViewById(R.id.tv_share)
        facebookShare = view.findViewById(R.id.facebook_share)
        tiktokShare = view.findViewById(R.id.tiktok_share)
        instagramShare = view.findViewById(R.id.ins_share)
        moreShare = view.findViewById(R.id.more_get)
        cancelButton = view.findViewById(R.id.share_cancel)
        // The format string receives "#" followed by the app name.
        shareText?.text = String.format(resources.getString(R.string.e_af), "#${AppUtil.getAppName(context)}")
        tiktokShare?.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the click arrives after state is saved;
            // the dialog is dismissed before the listener runs.
            dismissAllowingStateLoss()
            // With no listener set, the click only dismisses.
            shareListener?.invoke("com.zhiliaoapp.musically")
        }
        facebookShare?.setOnClickListener {
            dismissAllowingStateLoss()
            shareListener?.invoke("com.facebook.katana")
        }

        instagramShare?.setOnClickListener {
            dismissAllowingStateLoss()
            shareListener?.invoke("com.instagram.android")
        }

        moreShare?.setOnClickListener {
            dismissAllowingStateLoss()
            // Passes the literal "system" instead of a package name.
            shareListener?.invoke("system")

        }
        cancelButton?.setOnClickListener {
            dismissAllowingStateLoss()

        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // Gravity and width are set on the attributes object and then assigned back, so the
            // window applies them.
            val attrs = window.attributes
            attrs?.gravity = Gravity.BOTTOM //可以设置dialog的位置
            attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attrs

            WindowHelper.applyStyle(0, window)
        }
        // Cancelable, so the back key closes the dialog without calling shareListener.
        dialog?.setCancelable(true)
    }
}
